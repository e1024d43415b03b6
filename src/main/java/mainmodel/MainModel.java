/*
 * One comment-list call: a parameter map goes in, and the CommentBean comes back through the
 * callback. It is separate from models.MainModel despite sharing its simple name.
 */
package mainmodel;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.CommentBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Comment list request (CommentPresenter), implemented by CommentModel.
 */
public interface MainModel {

    void fetchComments(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<CommentBean>> callback);
}
