/*
 * Renders the credit usage section on its own inside a bare ComponentActivity and checks which
 * labels and amounts it shows for a credit line holding a single line with code "01" or "03". Each
 * test builds a CreditLine through creditLine and passes it to show, which launches the activity
 * and sets the section as its content. The empty compose rule then finds that screen without
 * owning it, and closeScreen ends it after every test.
 */
package app.usage.home3

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.credit.usage.CreditUsageSection
import app.model.CardIssuer
import app.model.CreditLine
import app.model.IndividualCreditLine
import app.model.MemberType
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The usage home's credit section follows the card's credit line pattern: the primary pattern
 * ("1") shows the available limit and the shopping usage, the limit-only pattern ("3") the
 * available amount and the shopping limit alone.
 */
@RunWith(RobolectricTestRunner::class)
class UsageCreditSectionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Null until show runs; it is kept so that closeScreen can end the launched activity.
     */
    private var scenario: ActivityScenario<ComponentActivity>? = null

    /** A screen left open keeps Compose frames pending for the test classes after this one. */
    @After
    fun closeScreen() {
        scenario?.close()
    }

    /**
     * ComponentActivity is registered with Robolectric's package manager first, because
     * ActivityScenario.launch has to resolve the activity before it can start it.
     */
    private fun show(creditLine: CreditLine) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        scenario = ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // Only the credit line is real input; the section's remaining arguments are nulls,
            // empty lambdas and false.
            it.setContent { CreditUsageSection.showUsageSection(creditLine, null, null, {}, {}, {}, {}, false) }
        }
    }

    private fun creditLine(pattern: CardIssuer, line: IndividualCreditLine) =
        CreditLine(pattern, null, null, null, MemberType.MAIN_MEMBER, null, null, listOf(line))

    @Test
    fun thePrimaryPatternShowsTheShoppingUsage() {
        // The three amounts 868430, 131570 and 1000000 satisfy 868430 + 131570 = 1000000. Only
        // 131570 is expected on screen, formatted with a thousands separator as 131,570円.
        show(creditLine(CardIssuer.CHIBA_BANK, IndividualCreditLine("01", "ショッピング", 868430L, 131570L, 1000000L, null)))

        compose.onNodeWithText("ご利用可能枠").assertIsDisplayed()
        // Substring matching lets the label and the amount be found inside a longer text node.
        compose.onNodeWithText("ショッピングのご利用", substring = true).assertIsDisplayed()
        compose.onNodeWithText("131,570円", substring = true).assertIsDisplayed()
    }

    @Test
    fun theLimitOnlyPatternShowsTheShoppingLimit() {
        // This line carries only its last amount, 500000, which is expected as 500,000円.
        show(creditLine(CardIssuer.SUNTORY, IndividualCreditLine("03", "ショッピング", null, null, 500000L, null)))

        compose.onNodeWithText("ご利用可能額").assertIsDisplayed()
        compose.onNodeWithText("ショッピングご利用枠", substring = true).assertIsDisplayed()
        compose.onNodeWithText("500,000円", substring = true).assertIsDisplayed()
    }
}
