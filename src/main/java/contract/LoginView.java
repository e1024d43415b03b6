/*
 * Gives the login presenter the account field, the typed password and the call, rule and dialog
 * views, and lets it show the permission prompt or an update dialog for a VersionBean.
 */
package contract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.mvp.base.MvpView;

/**
 * Login screen (LoginActivity) as LoginPresenter sees it.
 */
public interface LoginView extends MvpView {

    EditText getAccount();

    String getPassword();

    TextView getDialogCallPhone();

    View getDialogCallLayout();

    View getRuleLayout();

    void showDialogForPermission();

    void showUpdateDialog(VersionBean version);
}
