/*
 * Three fetches that take only the Activity and deliver, through their callbacks, a RespBean list,
 * an EfficiencyBean and a GrabDetailBean.
 */
package datasource;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.bean.RespBean;

import java.util.List;

import callback.HttpCallback;

/**
 * Efficiency, grab rules and sticker list requests (WalletPresenter), implemented by MenuEfficiencyModel.
 */
public interface MenuEfficiencySource {

    /**
     * Same result type as MchStickModelApi.getStickList.
     */
    void fetchRespList(Activity activity, HttpCallback<CodeBean<List<RespBean>>> callback);

    void fetchEfficiency(Activity activity, HttpCallback<CodeBean<EfficiencyBean>> callback);

    void fetchGrabDetail(Activity activity, HttpCallback<CodeBean<GrabDetailBean>> callback);
}
