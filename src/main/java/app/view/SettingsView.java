package app.view;

import com.kyleduo.switchbutton.SwitchButton;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.mvp.base.MvpView;

/**
 * View contract for a settings screen that shows an update dialog for a version, exposes its
 * switch button and may handle logout.
 */
public interface SettingsView extends MvpView {
    void showUpdateDialog(VersionBean bean);

    SwitchButton getSwitchButton();

    /**
     * Logout has an empty default and does nothing unless overridden.
     */
    default void loginOut() {
    };

}
