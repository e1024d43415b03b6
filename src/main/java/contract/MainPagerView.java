/*
 * Lets the main presenter read the auto-order switch and the pick-order count view. It also pushes
 * user, rider status, order type, duty, scheduling, hint and unread data back to the screen, and
 * opens or closes the menu and the start and end work dialogs.
 */
package contract;

import android.widget.TextView;

import com.garvora.tikbee.bean.DutyBean;
import com.garvora.tikbee.bean.OrderTypeBean;
import com.garvora.tikbee.bean.RiderStatusBean;
import com.garvora.tikbee.bean.SchedulingBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.mvp.base.MvpView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Main screen (MainPagerActivity) as MainPresenter sees it.
 */
public interface MainPagerView extends MvpView {

    SwitchButton getAutoOrderButton();

    TextView getPickOrderNum();

    /**
     * Returns nothing despite its name; the user is handed in and any result is left to the
     * screen.
     */
    void getStatus(User user);

    void setUser(User user);

    void setUserState(int workState, int stateColor);

    void setRiderStatus(RiderStatusBean status);

    void setOrderType(OrderTypeBean data);

    void setNewGrab(boolean on);

    void setSwitchBottom();

    void setUnreadCount(String unreadCount);

    /**
     * Counts arrive as a String array together with a replace flag, both passed through as given.
     */
    void setRedCount(String[] count, boolean replace);

    /**
     * Pairs a text with an int message value, and the screen decides how to show them.
     */
    void setHintData(String data, int message);

    void setWaitConfirm(SchedulingBean bean);

    void refreshArea();

    void showMenu(boolean show);

    void showDuty(DutyBean bean);

    void showStartWorkDialog(boolean show);

    void showEndWorkDialog(boolean show);

    void showUpdateDialog(VersionBean data);

    void startLocation();

    /**
     * Called once the MQTT config has been saved: the screen starts/binds its MQTT connection.
     */
    void connectMqtt();
}
