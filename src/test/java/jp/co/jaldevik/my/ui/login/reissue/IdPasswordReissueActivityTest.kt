/*
 * Drives the reissue screen through a compose rule and checks the intents it starts. startedSince
 * idles the rule and drains the application's queue of started activities, so each call returns
 * only what was started since the previous call. One test opens each menu and looks for the
 * reissue path in a web intent, then for the SQRC start activity; the other test feeds results
 * back through the screen's result registry.
 */
package jp.co.jaldevik.my.ui.login.reissue

import android.content.Intent
import app.navigation.ScreenTransition
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The "forgot ID/password" screen the login screen opens (navigation.reissue()): a card with a
 * printed number goes to the member site's reissue page, one without to the SQRC identification.
 */
@RunWith(RobolectricTestRunner::class)
class IdPasswordReissueActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<IdPasswordReissueActivity>()

    private fun startedSince(): List<Intent> {
        rule.waitForIdle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList()
    }

    @Test
    fun eachCardNumberMenuOpensItsReissuePath() {
        // This first call empties whatever the screen started while it was opening.
        startedSince()
        rule.onNodeWithTag("printing_card_number_menu").performScrollTo().performClick()
        val web = startedSince()
        // The URL may come as the intent's data or as a TARGET_URL extra, so both are joined into
        // one string, and a missing part becomes the text null.
        assertTrue(web.toString(), web.any { "${it.dataString}${it.extras?.getString("TARGET_URL")}".contains("reissue_id_password") })

        rule.onNodeWithTag("no_printing_card_number_menu").performScrollTo().performClick()
        val next = startedSince()
        assertTrue(next.toString(), next.any { it.component?.className == "jp.co.jaldevik.my.ui.sqrc.start.SqrcStartActivity" })
    }

    /** Only a "close all modals" answer from the SQRC path closes this screen too. */
    @Test
    fun closeAllFromTheSqrcPathClosesTheScreen() {
        // RESULT_OK must leave the screen open, and the CLOSE_MODAL_ALL request code given as a
        // result code must finish it; RESULT_OK runs first, so the screen is still open for the
        // second case.
        for ((resultCode, closes) in listOf(Activity.RESULT_OK to false, ScreenTransition.CLOSE_MODAL_ALL.requestCode to true)) {
            rule.onNodeWithTag("no_printing_card_number_menu").performScrollTo().performClick()
            rule.waitForIdle()
            val started = shadowOf(rule.activity).nextStartedActivityForResult
            // dispatchResult hands the result to the launcher registered under that request code,
            // as if the started activity had returned it.
            rule.runOnUiThread { rule.activity.activityResultRegistry.dispatchResult(started.requestCode, resultCode, null) }
            assertEquals(closes, rule.activity.isFinishing)
        }
    }
}
