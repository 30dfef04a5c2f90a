/*
 * Checks that two guide screens, each launched directly without a login or a server, show their
 * heading text and close on back. Each test launches its activity, checks for the text, then sends
 * a back key to the activity and reads whether it is finishing.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymentguidance

import android.app.Activity
import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import jp.co.jaldevik.my.ui.usagestatus.paymentdetailsannotation.PaymentDetailsAnnotationActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The usage guides that open on their own: the revolving and other payments guide and
 * the payment details notes show their explanations, and back closes them.
 */
@RunWith(RobolectricTestRunner::class)
class UsageGuideScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theRevolvingGuideShowsItsExplanationsAndBackClosesIt() {
        // Launched directly, as the guide opens on its own.
        ActivityScenario.launch(AboutRevolvingPaymentAndOtherActivity::class.java).use { scenario ->
            compose.onNode(hasText("リボ払い等のお支払いについて")).assertExists()
            assertBackCloses(scenario)
        }
    }

    @Test
    fun theDetailsNotesShowAndBackClosesThem() {
        ActivityScenario.launch(PaymentDetailsAnnotationActivity::class.java).use { scenario ->
            compose.onNode(hasText("ご利用明細の注意事項")).assertExists()
            assertBackCloses(scenario)
        }
    }

    /**
     * Calls onKeyDown on the activity directly with a back key down and reads isFinishing in the
     * same onActivity, so both happen on the main thread at one moment.
     */
    private fun <A : Activity> assertBackCloses(scenario: ActivityScenario<A>) {
        var finishing = false
        scenario.onActivity {
            it.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            finishing = it.isFinishing
        }
        // Only a down event is sent; the screen has to start finishing on that alone.
        assertTrue(finishing)
    }
}
