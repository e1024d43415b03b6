/*
 * Two feedback calls. fetchOssBean takes a single config string and answers with an OSSBean.
 * fetchUploadInfo sends a parameter map and gets an untyped CodeBean.
 */
package models;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OSSBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Feedback requests (FeedbackPresenter), implemented by MenuOssModel.
 */
public interface IFeedbackModel {

    void fetchUploadInfo(Activity activity, Map<String, Object> upParam, HttpCallback<CodeBean> callback);

    void fetchOssBean(Activity activity, String fileConfig, HttpCallback<CodeBean<OSSBean>> callback);
}
