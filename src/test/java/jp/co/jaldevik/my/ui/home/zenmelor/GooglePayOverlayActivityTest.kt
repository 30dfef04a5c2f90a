/*
 * Launches the overlay activity for a result, waits for its tagged overlay node, and clicks its
 * button. It then checks that the overlay started the setting activity next, waits for the overlay
 * to finish, and reads the result code the scenario received. No server is used.
 */
package jp.co.jaldevik.my.ui.home.zenmelor

import android.app.Activity
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ScreenTransition
import jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.GooglePayStartSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Google Pay overlay of the debit home: it fades in after its delay, its button opens
 * the Google Pay setting, and the overlay then closes back to the home's first tab.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePayOverlayActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theButtonOpensTheGooglePaySettingAndClosesTheOverlay() {
        ActivityScenario.launchActivityForResult(GooglePayOverlayActivity::class.java).use { scenario ->
            lateinit var overlay: Activity
            // The activity is captured so that its shadow can report which activity it started and
            // whether it is finishing.
            scenario.onActivity { overlay = it }
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("GooglePay overlay")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("設定する").performClick()
            assertEquals(GooglePayStartSettingActivity::class.java.name, shadowOf(overlay).nextStartedActivity?.component?.className)
            compose.waitUntil(5_000) { overlay.isFinishing }
            // The result code must equal the request code of FROM_OVERLAY_TO_HOME_A, not
            // RESULT_OK.
            assertEquals(ScreenTransition.FROM_OVERLAY_TO_HOME_A.requestCode, scenario.result.resultCode)
        }
    }
}
