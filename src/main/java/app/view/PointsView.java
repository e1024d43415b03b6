package app.view;

import com.garvora.tikbee.bean.LevelBean;
import com.garvora.tikbee.bean.ScoreBean;
import com.garvora.tikbee.bean.WalletBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * View contract for a points screen that shows the score, the level list and the wallet.
 */
public interface PointsView extends MvpView {
    void setScore(ScoreBean scoreBean);

    void setLevelData(List<LevelBean> levelBeans);

    void setWallent(WalletBean walletBean);
}
