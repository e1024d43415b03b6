/*
 * One reward-list call: a parameter map goes in, and a RewardBean wrapped in CodeBean comes back
 * through the callback.
 */
package contract;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RewardBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Reward records request (RewardPresenter), implemented by RewardModelImpl.
 */
public interface RewardModel {

    void getRewardList(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<RewardBean>> callback);
}
