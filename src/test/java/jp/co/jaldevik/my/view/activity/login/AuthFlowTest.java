/*
 * Calls AuthFlowHelper.nextIntent on a bare created activity three times and compares the class
 * each returned intent names, changing one stored preference between calls. Setting an agreement
 * version moves the result past the terms screen, and marking the tutorial as shown moves it past
 * the tutorial. The order matters, because each check relies on the preference set before it.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.view.activity.before_top.TermsAgreementActivity;
import jp.co.jaldevik.my.view.activity.before_top.TutorialActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.LegacyServer;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;

import static org.junit.Assert.assertEquals;

/**
 * After a login: the terms until they are agreed to, then the tutorial until it was shown, then
 * the top.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void termsThenTutorialThenTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(TermsAgreementActivity.class.getName(), AuthFlowHelper.nextIntent(activity).getComponent().getClassName());
        LoginPreferences.setAgreementVersion(activity, "T2024");
        assertEquals(TutorialActivity.class.getName(), AuthFlowHelper.nextIntent(activity).getComponent().getClassName());
        LoginPreferences.setTutorialShown(activity, true);
        assertEquals(TopRootActivity.class.getName(), AuthFlowHelper.nextIntent(activity).getComponent().getClassName());
    }
}
