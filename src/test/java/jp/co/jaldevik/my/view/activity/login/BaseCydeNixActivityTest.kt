/*
 * Covers the passcode setting, confirmation and login screens end to end against the server rule.
 * passcodeLoginAtTheNextStart sets 2580 through the real screens, relaunches the app from an
 * intent with a message extra, and builds the passcode login that the splash opens.
 * loginAtTheNextStart does only the relaunch and returns the intent the splash starts. Each test
 * then types passcodes and checks what yet another relaunch opens, so a single test spans several
 * starts in a row.
 */
package jp.co.jaldevik.my.view.activity.login

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.common.LoginPreferences
import jp.co.jaldevik.my.view.LegacyServer
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity
import jp.co.jaldevik.my.view.activity.top.TopRootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The passcode screens' base sets no content and nothing starts it: the manifest declares the
 * screens built on it, not the base. On the setting screen four number keys make the passcode that
 * the confirmation is started with; once confirmed, the server keeps passcode login, so every next start
 * asks for the passcode.
 */
@RunWith(RobolectricTestRunner::class)
class BaseCydeNixActivityTest {
    @get:Rule
    val server = LegacyServer()

    @Test
    fun theBaseIsNoScreenOfItsOwn() {
        val app = RuntimeEnvironment.getApplication()
        // This lookup has to succeed, which shows the later failure is particular to the base and
        // not a lookup that fails for every screen.
        app.packageManager.getActivityInfo(ComponentName(app, CydeNixActivity::class.java), 0)
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            app.packageManager.getActivityInfo(ComponentName(app, BaseCydeNixActivity::class.java), 0)
        }
    }

    @Test
    fun aPasscodeSetOnTheScreensIsAskedForAtTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val passcodeLogin = passcodeLoginAtTheNextStart(app)
        // The !! makes the test fail at once if the layout lacks the view, instead of failing
        // later on a null.
        val error = passcodeLogin.findViewById<View>(R.id.passcode_error_message_txt)!!
        val edit = passcodeLogin.findViewById<EditText>(R.id.passcode_login_passcode_edit)!!
        assertEquals(View.GONE, error.visibility)
        // A wrong four-digit passcode shows the error as soon as the text is set, with no button
        // press.
        edit.setText("1111")
        assertEquals(View.VISIBLE, error.visibility)
        // The right passcode finishes the screen, so the test waits for that before reading which
        // activity it started.
        edit.setText("2580")
        LegacyServer.waitFor { passcodeLogin.isFinishing }
        assertEquals(TopRootActivity::class.java.name, shadowOf(passcodeLogin).nextStartedActivity.component!!.className)

        // the passcode login does not end the method: the start after it asks for the passcode again
        assertEquals(PasscodeLoginActivity::class.java.name, loginAtTheNextStart(app).component!!.className)
    }

    @Test
    fun aLockOutAfterFiveWrongPasscodesLastsAtTheNextStarts() {
        val app = RuntimeEnvironment.getApplication()
        val passcodeLogin = passcodeLoginAtTheNextStart(app)
        val edit = passcodeLogin.findViewById<EditText>(R.id.passcode_login_passcode_edit)!!
        // Five wrong entries in a row bring up the lock-out dialog, and its positive button leads
        // to the ID/password login.
        repeat(5) { edit.setText("1111") }
        LegacyServer.waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(passcodeLogin).nextStartedActivity.component!!.className)

        // the server keeps ID/password: every next start opens the ID/password login
        assertEquals(LoginActivity::class.java.name, loginAtTheNextStart(app).component!!.className)
    }

    /** Sets 2580 on the screens, then a push starts the app again and the passcode login it opens is built. */
    private fun passcodeLoginAtTheNextStart(app: Application): PasscodeLoginActivity {
        // The app start and the login come first, so the confirmation below acts for this member.
        server.startApp()
        server.login(app, "taro.yamada", "Minato2024")
        val intent = CydeNixActivity.createIntent(app, true)
        val activity = Robolectric.buildActivity(CydeNixActivity::class.java, intent).setup().get()
        enter2580(activity)
        // The setting screen hands the four digits on in the passcode extra of the confirmation
        // intent, and that same intent is then built into the confirmation activity.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CydeNixConfirmActivity::class.java.name, next.component!!.className)
        assertEquals("2580", next.getStringExtra("passcode"))
        val confirm = Robolectric.buildActivity(CydeNixConfirmActivity::class.java, next).setup().get()
        enter2580(confirm)
        LegacyServer.waitFor { confirm.isFinishing }
        // RESULT_OK from the confirmation shows that the second entry matched the first.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)

        // the next push starts the app again: the splash opens the passcode login the server keeps
        LoginPreferences.setTutorialShown(app, true)
        // Both preferences are set only after the setting screens, so the relaunched splash goes
        // straight to a login screen instead of the terms or the tutorial.
        LoginPreferences.setAgreementVersion(app, "T2024")
        val login = loginAtTheNextStart(app)
        assertEquals(PasscodeLoginActivity::class.java.name, login.component!!.className)
        return Robolectric.buildActivity(PasscodeLoginActivity::class.java, login).setup().get()
    }

    /** A push starts the app: the login screen that the splash opens. */
    private fun loginAtTheNextStart(app: Application): Intent {
        val push = Intent(app, SplashActivity::class.java).putExtra("message", "お知らせ")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, push).setup().get()
        var login: Intent? = null
        // The also block copies the polled intent into login before the null check, because each
        // read of nextStartedActivity removes the intent it returns.
        LegacyServer.waitFor { shadowOf(splash).nextStartedActivity?.also { login = it } != null }
        return login!!
    }

    private fun enter2580(activity: Activity) {
        // The keys are tapped in the order 2, 5, 8, 0, which makes the passcode 2580 that the
        // tests later type into the login.
        for (key in intArrayOf(R.id.passcode_keyboard_two, R.id.passcode_keyboard_five, R.id.passcode_keyboard_eight, R.id.passcode_keyboard_zero)) {
            activity.findViewById<View>(key)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle() // the keys take a tap again once the looper has run
        }
    }
}
