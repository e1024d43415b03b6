/*
 * Covers the first-run rules screen: agreeing records acceptance, starts push registration and
 * leads to login, while the links open a web page and disagreeing closes the screen without
 * recording acceptance.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.garvora.tikbee.mvp.view.ui.RuleActivity;
import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** First-run rules, from the app's first start. */
@RunWith(RobolectricTestRunner.class)
public class RuleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeingAsksThePermissionsStartsPushAndOpensLogin() {
        // The location, phone-state, storage, image and notification permissions are granted
        // before the screen starts, so the requests made on agreeing find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        RuleActivity rules = Backend.startApp(RuleActivity.class);
        Backend.click(rules, R.id.activity_rule_agree);
        assertTrue(AppUtils.isRuleAccepted(app));
        // A non-empty push registration id shows that push was started on agreeing.
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        Backend.follow(LoginActivity.class);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void theLinksOpenTheirPageAndDisagreeingCloses() {
        RuleActivity rules = Backend.startApp(RuleActivity.class);
        Backend.click(rules, R.id.activity_rule_privacy_agreement);
        WebViewActivity web = Backend.follow(WebViewActivity.class);
        // The web screen receives the privacy URL from ApiClient in its "url" extra.
        assertEquals(ApiClient.getPrivacyAgreementUrl(rules), web.getIntent().getStringExtra("url"));
        Backend.click(rules, R.id.activity_rule_disagree);
        assertTrue(rules.isFinishing());
        // Disagreeing leaves the rules unaccepted.
        assertFalse(AppUtils.isRuleAccepted(app));
    }
}
