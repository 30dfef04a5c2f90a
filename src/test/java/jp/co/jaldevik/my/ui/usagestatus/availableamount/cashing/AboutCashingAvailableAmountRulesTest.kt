/*
 * Opens the cashing available amount screen directly with a hand-built credit line and checks the
 * title and line labels chosen by card issuer. Both tests share open. It gives two domestic lines
 * with ids 10 and 12 and identical amounts, so any difference in output comes from the issuer
 * alone.
 */
package jp.co.jaldevik.my.ui.usagestatus.availableamount.cashing

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model.CardIssuer
import app.model.CreditLine
import app.model.CustomerType
import app.model.IndividualCreditLine
import app.model.MemberType
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cashing screen's issuer rules: a SUNTORY (limit-only) card is titled by its credit limit and
 * names its lines by the SUNTORY ids; other issuers by the available amount.
 */
@RunWith(RobolectricTestRunner::class)
class AboutCashingAvailableAmountRulesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Closed after each test so the next launch starts from a fresh activity.
     */
    private var scenario: ActivityScenario<AboutCashingAvailableAmountActivity>? = null

    @After
    fun closeScreen() {
        scenario?.close()
    }

    @Test
    fun aLimitOnlyCardIsTitledByItsCreditLimit() {
        open(CardIssuer.SUNTORY)
        compose.onNode(hasText("キャッシングご利用可能枠の詳細")).assertExists()
        // SUNTORY's domestic lines are "10" and "12"; only "12" has a SUNTORY title (revolving).
        compose.onNode(hasAnyAncestor(hasTestTag("cashing_credit_line_12")) and hasText("キャッシングリボ払い")).assertExists()
        compose.onNode(hasAnyAncestor(hasTestTag("cashing_credit_line_10")) and hasText("キャッシング1回払い")).assertDoesNotExist()
    }

    @Test
    fun anotherIssuersCardIsTitledByTheAvailableAmount() {
        open(CardIssuer.JCB)
        compose.onNode(hasText("キャッシングご利用可能額の詳細")).assertExists()
        compose.onNode(hasAnyAncestor(hasTestTag("cashing_credit_line_10")) and hasText("キャッシング1回払い")).assertExists()
    }

    private fun open(issuer: CardIssuer) {
        // The ids appear in the test tags that the checks search under, such as
        // cashing_credit_line_10.
        val lines = listOf("10", "12").map { IndividualCreditLine(it, "cashing $it", 100_000L, 20_000L, 120_000L, null) }
        val creditLine = CreditLine(issuer, CustomerType.INDIVIDUAL, null, false, MemberType.MAIN_MEMBER, null, null, lines)
        val intent = Intent(ApplicationProvider.getApplicationContext(), AboutCashingAvailableAmountActivity::class.java)
            .putExtra("CREDIT_LINE_KEY", creditLine)
        scenario = ActivityScenario.launch(intent)
        // waitForIdle lets the first composition finish before the node checks.
        compose.waitForIdle()
    }
}
