/*
 * Checks the developer server switch without logging in first: it saves a server URL, then opens
 * DeveloperActivity directly and lays out its list. Row 4 must show as the saved server, and
 * clicking row 5 must end the process with status 0. A security manager catches that exit as an
 * exception. The new URL must be saved and the login broadcast sent.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.mvp.view.ui.main.DeveloperActivity;
import com.garvora.tikbee.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

/** Server switch: DeveloperActivity, started directly as a host can, marks the saved server and switches. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {

    @Test
    public void theSavedServerIsMarkedAndPickingAnotherSavesItAndLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        // The URL is saved before the activity is built, because the list marks the selected row
        // from the saved value when it is set up.
        AppUtils.saveBaseUrl(app, "https://dis.delivery.example/");
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        RecyclerView list = developer.findViewById(R.id.mDeveloperRv);
        // The list gets a fixed 1080x1920 size so that RecyclerView binds view holders; with no
        // layout, findViewHolderForAdapterPosition returns null and row() fails with a
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(row(list, 4).isSelected());
        // Picking a server ends the process (System.exit): here that exit is refused and seen.
        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission allows every other check, including the later call that
        // restores the old manager, so only checkExit refuses anything.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The message carries the exit status so that the catch block can assert it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            row(list, 5).performClick();
            // This is reached only if the click returned without exiting; an AssertionError is not
            // a SecurityException, so the catch below lets it through.
            throw new AssertionError("the process did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // The old manager is restored in finally so that refusing exits never carries past
            // this test, even when an assertion fails.
            System.setSecurityManager(before);
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in the next tests
        }
        // The exit came after the save, so the clicked row's URL is already what AppUtils reads
        // back.
        assertEquals("http://127.0.0.1:4523/m1/1644645-1231533-default/", AppUtils.getBaseUrl(app));
        // Index 0 means the login action must be the first broadcast the app sent during this
        // test.
        assertEquals("com.garvora.tikbee.login", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    /**
     * Returns the selected-text view of the row at a position; it throws if that position has no
     * bound holder.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_selected_text);
    }
}
