/*
 * Launches TermsActivity, a BaseActivity subclass, under Robolectric. Started intents are read
 * from the shadow application and dialogs from ShadowDialog. A ReplacementServer is started once
 * for the whole class, and its URL is put in the jdep.baseUrl system property before any activity
 * is built. The app is never started from the launcher, so building any screen queues a restart
 * intent. Tests that check a later intent drain that queue first.
 */
package app.ui2

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.model.ServiceStatus
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.startup.terms.TermsActivity
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The base chain every screen inherits: restart at the launcher when the app was not started,
 * the local-timeout dialog that restarts it, the error dialog chosen for each ServiceError, and
 * the one-dialog-at-a-time rule of showErrorDialog.
 */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    private fun launchScreen(): BaseActivity =
        Robolectric.buildActivity(TermsActivity::class.java).setup().get()

    private fun nextStarted(): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun aScreenOpenedBeforeTheStartUpRestartsAtTheLauncher() {
        launchScreen()
        val next = nextStarted()
        assertEquals(StartupActivity::class.java.name, next?.component?.className)
        // The restart intent carries the "is restarting" extra set to true.
        assertTrue(next!!.getBooleanExtra("is restarting", false))
    }

    @Test
    fun localTimeoutShowsADialogWhoseButtonRestartsTheApp() {
        val activity = launchScreen()
        // Drains the restart intents queued at launch, so the next intent read is the one from the
        // dialog's button.
        while (nextStarted() != null) Unit
        activity.onStatusChanged(ServiceError.Restricted.Suspended)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main-looper work posted by the click before the started intent is read.
        ShadowLooper.idleMainLooper()
        assertEquals(StartupActivity::class.java.name, nextStarted()?.component?.className)
    }

    private val AlertDialog.message: String
        get() = findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun theErrorDialogFitsTheServiceError() {
        val activity = launchScreen()
        // Builds the dialog straight from the error with the default network settings. The !!
        // fails the test if no dialog is returned.
        fun dialogFor(error: ServiceError): AlertDialog = ErrorDialogs.showAppErrorDialog(
            activity, error, networkErrorDialogSettings = NetworkErrorDialogSettings.defaultSettings
        )!!.also { it.show() }

        // With an inquiry number, the message is the server text followed by the number in
        // full-width parentheses.
        assertEquals("停止中（お問い合わせ番号：123）",
            dialogFor(ServiceError.Abnormal(ServiceStatus.SERVICE_ERROR, 123L, "停止中")).message)
        // When the inquiry number is null, the message reads as empty.
        assertEquals("", dialogFor(ServiceError.Abnormal(ServiceStatus.SERVICE_ERROR, null, "停止中")).message)
        assertEquals(activity.getString(R.string.messageSessionExpiredDialog),
            dialogFor(ServiceError.ApiError(ApiErrorCode.SESSION_EXPIRED, null, null)).message)
        assertEquals(activity.getString(R.string.messageNetworkErrorDialog), dialogFor(ServiceError.NoNetwork).message)
    }

    @Test
    fun aSecondErrorWhileTheFirstDialogShowsIsDropped() {
        val activity = launchScreen()
        activity.showErrorDialog(ServiceError.NoNetwork, settings = NetworkErrorDialogSettings.defaultSettings)
        // dialog holds the one now showing. The second error below leaves it unchanged and shows
        // nothing new.
        val first = activity.dialog!!
        activity.showErrorDialog(ServiceError.Unknown(), settings = NetworkErrorDialogSettings.defaultSettings)
        assertSame(first, activity.dialog)
        assertSame(first, ShadowDialog.getLatestDialog())

        // Pressing the positive button and running the looper closes the first dialog, so the next
        // error is shown.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        activity.showErrorDialog(ServiceError.Unknown(), settings = NetworkErrorDialogSettings.defaultSettings)
        assertTrue(activity.dialog !== first && activity.dialog!!.isShowing)
    }

    companion object {
        /**
         * Shared by every test in the class, and set before any activity is built.
         */
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer().start()
            // Set as a system property so that activities built later in the class use the test
            // server.
            System.setProperty("jdep.baseUrl", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }
}
