/*
 * Declares the five requests behind the ranking screen. Each takes the calling Activity and
 * answers through an HttpCallback with a CodeBean-wrapped result.
 */
package app.model;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.bean.RankConfigBean;
import com.garvora.tikbee.bean.RankingFilterTabBean;
import com.garvora.tikbee.bean.TabBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Ranking requests (RankingPresenter), implemented by RankModelImpl.
 */
public interface IRankingModel {

    void loadConfig(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<ConfigBean>> callback);

    /**
     * params is typed Object, not a map, here and in loadRankPageConfig and loadFilterTabs;
     * loadConfig and loadRankList take a String-keyed map.
     */
    void loadTabs(Activity activity, Object params, HttpCallback<CodeBean<List<TabBean>>> callback);

    void loadRankPageConfig(Activity activity, Object params, HttpCallback<CodeBean<RankConfigBean>> callback);

    void loadRankList(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<RankBean>>> callback);

    void loadFilterTabs(Activity activity, Object params, HttpCallback<CodeBean<RankingFilterTabBean>> callback);
}
