package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvora.tikbee.mvp.view.ui.OpenActivity;
import com.garvora.tikbee.mvp.view.ui.RuleActivity;
import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash routes on by the stored state, from the Application and launcher that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent splashRoutesTo() {
        OpenActivity splash = Robolectric.buildActivity(OpenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheRules() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(RuleActivity.class.getName(), splashRoutesTo().getComponent().getClassName());
    }

    @Test
    public void acceptedRulesLeadToLogin() {
        AppUtils.setRulesAgreed(RuntimeEnvironment.getApplication(), true);
        assertEquals(LoginActivity.class.getName(), splashRoutesTo().getComponent().getClassName());
    }
}
