/*
 * View contract for a screen that shows appeal information and can redraw the current user.
 */
package app.view;

import com.garvora.tikbee.bean.AppealInfo;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.mvp.base.MvpView;

public interface AppealView extends MvpView {

    void setAppealInfo(AppealInfo appealInfo);

    void refreshUser(User user);
}
