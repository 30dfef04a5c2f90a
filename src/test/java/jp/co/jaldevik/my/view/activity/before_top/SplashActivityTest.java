/*
 * Starts the splash screen both as a first launch and as a relaunch from an intent carrying a
 * message extra, then reads which screen it starts from Robolectric's record of started
 * activities. The later tests first build up state through real screens: a login against the
 * server rule, the passcode confirmation and the login-method choice. What the server keeps from
 * those steps is then what the relaunched splash acts on. The stored tutorial and agreement flags
 * are set beforehand so that the splash does not stop at either of those screens.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.view.LegacyServer;
import jp.co.jaldevik.my.view.activity.about_app.AppSettingsActivity;
import jp.co.jaldevik.my.view.activity.login.CydeNixConfirmActivity;
import jp.co.jaldevik.my.view.activity.login.LoginActivity;
import jp.co.jaldevik.my.view.activity.login.SelectLoginActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old start: the splash reads the app settings from the server and, on a first start, shows
 * the tutorial; a member whose method the server keeps as automatic login is logged in to the top.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    @Test
    public void firstStartGoesToTheTutorial() throws Exception {
        // The notification permission is granted before the screen is built, so the launch runs
        // with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        final SplashActivity activity = controller.get();
        // A one-element array lets the lambda keep the intent it saw, since a Java lambda cannot
        // assign to a local variable.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in next[0]
        // during the poll instead of asking again after the wait.
        LegacyServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), TutorialActivity.class), next[0].getComponent());
        controller.pause().stop().destroy();
    }

    @Test
    public void autoLoginChosenAfterAPasscodeOpensTheTopAtTheNextStart() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        server.startApp();
        // Marking the tutorial as shown and setting an agreement version keeps the later splash
        // from stopping at the tutorial or terms screens, the order AuthFlowTest pins.
        LoginPreferences.setTutorialShown(app, true);
        LoginPreferences.setAgreementVersion(app, "T2024");
        // The account returned by the login is handed to the application, so the screens that
        // follow act for that member.
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        // createIntent is given the passcode 2580, and the four key taps below enter 2, 5, 8 and
        // 0, the same digits, so the confirmation matches.
        CydeNixConfirmActivity confirm = Robolectric.buildActivity(CydeNixConfirmActivity.class,
                CydeNixConfirmActivity.createIntent(app, "2580", true)).setup().get();
        for (int key : new int[]{R.id.passcode_keyboard_two, R.id.passcode_keyboard_five, R.id.passcode_keyboard_eight, R.id.passcode_keyboard_zero}) {
            confirm.findViewById(key).performClick();
        }
        // The confirmation finishing is the sign that it accepted the passcode.
        LegacyServer.waitFor(confirm::isFinishing);

        // the member chooses again in the app settings (その他 → アプリ設定 → ログイン設定)
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // The tap starts the login-method screen, whose intent is taken from the settings
        // activity's record and then built into a real activity.
        settings.findViewById(R.id.login_setting_area).performClick();
        final SelectLoginActivity select = Robolectric.buildActivity(SelectLoginActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.autologin_check_area).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes a tap again once the looper has run
        // Choosing automatic login and pressing next sends the choice on, and the wait ends when
        // the screen starts its next activity.
        select.findViewById(R.id.select_login_next_area).performClick();
        LegacyServer.waitFor(() -> shadowOf(select).getNextStartedActivity() != null);

        // the next push starts the app again: the member is logged in with no login screen
        Intent push = new Intent(app, SplashActivity.class).putExtra("message", "お知らせ");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        final Intent[] next = new Intent[1];
        LegacyServer.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(TopRootActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void anAccountFlaggedOnTheServerIsAskedToLogInAgainAtTheNextStart() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The server's store gets accountStatus 9 for U0000001 before any login; that is the user
        // ID LoginActivityTest reads after this same login.
        server.server.getStore().user("U0000001").put("accountStatus", "9");
        server.startApp();
        LoginPreferences.setTutorialShown(app, true);
        LoginPreferences.setAgreementVersion(app, "T2024");
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
        // The login-method screen is opened straight from its own createIntent here, without going
        // through the settings screen as in the test above.
        final SelectLoginActivity select = Robolectric.buildActivity(SelectLoginActivity.class,
                SelectLoginActivity.createIntent(app)).setup().get();
        select.findViewById(R.id.autologin_check_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.select_login_next_area).performClick();
        LegacyServer.waitFor(() -> shadowOf(select).getNextStartedActivity() != null);

        // the next push start asks for the login again: はい opens the ID/password login
        Intent push = new Intent(app, SplashActivity.class).putExtra("message", "お知らせ");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // On this start the splash asks with a dialog instead of starting a screen right away, and
        // its positive button is tapped to agree.
        LegacyServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click queued on the paused main looper before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Besides the screen, the test checks the loginMethod value the server's store holds for
        // the flagged user after this start.
        assertEquals("1", server.server.getStore().user("U0000001").get("loginMethod"));
    }
}
