package app.ui2

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.auth.state.ServiceError
import jp.co.jaldevik.my.ui.startup.terms.TermsActivity
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The base chain every screen inherits: restart at the launcher when the app was not started,
 * and the local-timeout dialog that restarts it.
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
        assertTrue(next!!.getBooleanExtra("is restarting", false))
    }

    @Test
    fun localTimeoutShowsADialogWhoseButtonRestartsTheApp() {
        val activity = launchScreen()
        while (nextStarted() != null) Unit
        activity.onStatusChanged(ServiceError.Restricted.Suspended)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(StartupActivity::class.java.name, nextStarted()?.component?.className)
    }
}
