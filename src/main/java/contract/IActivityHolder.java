package contract;

import android.app.Activity;

/**
 * Holds the activity that a web page presenter works with (ActivityHolder).
 */
public interface IActivityHolder {

    Activity getActivity();

    void setActivity(Activity activity);
}
