/*
 * Runs the ID/password login screen against the server rule and follows the screens it starts: the
 * terms on a first login, the top once the terms and tutorial are done, and the login-method
 * choice when the member asked for it. The login helper starts the app, fills in both fields and
 * taps the button, leaving every wait to the test. A wrong password has to show the server's
 * message in a dialog and start nothing. The last test carries a password-only choice across a
 * relaunch and checks that another member's password is refused there.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity;
import jp.co.jaldevik.my.view.activity.before_top.TermsAgreementActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old ID/password login against the replacement server, and the password-only login a member chooses after it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginActivityTest {
    @Rule
    public LegacyServer server = new LegacyServer();

    /**
     * Returns the controller rather than the activity, so that each test can end the lifecycle
     * itself with pause, stop and destroy.
     */
    private ActivityController<LoginActivity> login(String id, String password) throws Exception {
        server.startApp();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.login_id_edit)).setText(id);
        ((EditText) activity.findViewById(R.id.login_password_edit)).setText(password);
        // The click only starts the login, so the caller has to wait for whatever it leads to.
        activity.findViewById(R.id.login_login_button).performClick();
        return controller;
    }

    @Test
    public void rightPasswordLogsInAndGoesOnToTheTermsOnAFirstLogin() throws Exception {
        ActivityController<LoginActivity> controller = login("taro.yamada", "Minato2024");
        final LoginActivity activity = controller.get();
        // The screen finishes once the login went through, and only then is a started activity
        // there to read.
        LegacyServer.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsAgreementActivity.class.getName(), next.getComponent().getClassName());
        // The user ID is read from the account the application holds after the login.
        assertEquals("U0000001", MyApplication.from(activity).getApiAccount().account.user.userId);
        controller.pause().stop().destroy();
    }

    @Test
    public void agreeingToTheTermsAfterTheLoginGoesOnToTheTop() throws Exception {
        // Marking the tutorial as shown while leaving the agreement version unset makes the terms
        // the only screen between the login and the top.
        LoginPreferences.setTutorialShown(RuntimeEnvironment.getApplication(), true);
        ActivityController<LoginActivity> controller = login("taro.yamada", "Minato2024");
        final LoginActivity activity = controller.get();
        LegacyServer.waitFor(activity::isFinishing);
        ActivityController<TermsAgreementActivity> terms = Robolectric.buildActivity(TermsAgreementActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        terms.get().findViewById(R.id.use_app_button).performClick();
        LegacyServer.waitFor(terms.get()::isFinishing);
        assertTrue(LoginPreferences.isTermsAccepted(RuntimeEnvironment.getApplication()));
        // The top is looked up among the login screen's started activities, not the terms
        // screen's.
        assertEquals(TopRootActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        terms.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        ActivityController<LoginActivity> controller = login("taro.yamada", "wrong");
        final LoginActivity activity = controller.get();
        LegacyServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ログインIDまたはパスワードが正しくありません。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The null shows that the refused login started no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void passwordOnlyChosenAfterALoginTakesOnlyTheRememberedMembersPasswordAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginPreferences.setTutorialShown(app, true);
        LoginPreferences.setAgreementVersion(app, "T2024");
        server.startApp();
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tap on this area comes before the fields are filled in; with it, the finished login
        // starts the login-method screen instead of the top.
        first.findViewById(R.id.login_abridgement_id_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes a tap again once the looper has run
        ((EditText) first.findViewById(R.id.login_id_edit)).setText("taro.yamada");
        ((EditText) first.findViewById(R.id.login_password_edit)).setText("Minato2024");
        first.findViewById(R.id.login_login_button).performClick();
        LegacyServer.waitFor(first::isFinishing);
        SelectLoginActivity select = Robolectric.buildActivity(SelectLoginActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        // Choosing password-only and pressing next hands the choice on, and waiting on isFinishing
        // lets that step complete before the top is read.
        select.findViewById(R.id.password_only_check_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.select_login_next_area).performClick();
        LegacyServer.waitFor(select::isFinishing);
        assertEquals(TopRootActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        // the next push starts the app again: the splash opens the password-only login the server keeps
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("message", "お知らせ")).setup().get();
        Intent[] next = new Intent[1];
        LegacyServer.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        // The selected check image shows that the relaunched login opened in the password-only
        // state.
        assertTrue(activity.findViewById(R.id.login_check_image).isSelected());
        EditText password = activity.findViewById(R.id.login_password_edit);
        password.setText("Sakura2024"); // another member's password
        activity.findViewById(R.id.login_login_button).performClick();
        LegacyServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ログインIDまたはパスワードが正しくありません。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Dismissing the dialog leaves the same login screen open, where the member's own password
        // then leads to the top.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        password.setText("Minato2024");
        activity.findViewById(R.id.login_login_button).performClick();
        LegacyServer.waitFor(activity::isFinishing);
        assertEquals(TopRootActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
