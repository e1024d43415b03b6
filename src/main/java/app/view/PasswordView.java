package app.view;

import com.garvora.tikbee.mvp.base.MvpView;

/**
 * View contract that supplies the old, new and confirmation password strings from the screen's
 * inputs.
 */
public interface PasswordView extends MvpView {
    String getOldPsw();

    String getNewPsw();

    String getConfirmPsw();
}
