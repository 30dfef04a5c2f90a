/*
 * Builds the terms agreement screen for a logged-in member, taps its agree button, and checks both
 * the stored acceptance and the result handed back to the caller. The intent carries newServerFlg
 * set to true on top of whatever createIntent puts in. Waiting on isFinishing lets the server
 * round trip complete before the stored preference and the result code are read.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Agreeing to the terms tells the server, stores the agreement and closes the screen with OK.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TermsAgreementActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void agreeingStoresTheAgreement() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        server.login(app, "taro.yamada", "Minato2024");
        Intent intent = TermsAgreementActivity.createIntent(app).putExtra("newServerFlg", true);
        ActivityController<TermsAgreementActivity> controller = Robolectric.buildActivity(TermsAgreementActivity.class, intent).setup();
        final TermsAgreementActivity activity = controller.get();
        // The tap only starts the agreement, and the screen finishes once the server's answer has
        // been handled.
        activity.findViewById(R.id.use_app_button).performClick();
        LegacyServer.waitFor(activity::isFinishing);
        assertTrue(LoginPreferences.isTermsAccepted(app));
        // RESULT_OK is what a caller that started this screen for a result gets back.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
    }
}
