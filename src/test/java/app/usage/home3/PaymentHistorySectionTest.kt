/*
 * Renders PaymentHistorySection inside a launched ComponentActivity. Through the node tagged
 * usage_home_payment_card, it checks the date and amount shown, whether the card is enabled, and
 * which month the card passes to its open callback. The section reads a Compose State, so a test
 * can replace the Resource after the first composition and see the card recompose. The scenario is
 * closed after each test.
 */
package app.usage.home3

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.activity.compose.setContent
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.content.ComponentName
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.auth.state.Resource
import app.model.DetailMenuList2
import app.model.DetailMenuList2.PaymentType
import app.model.FinalReturnInfo
import app.model.PaymentHistory
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The usage home's payment card: the month it shows and opens, and the dummy card without a
 * history.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentHistorySectionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by show. It stays null if a test never shows the section, and closeScreen then does
     * nothing.
     */
    private var scenario: ActivityScenario<ComponentActivity>? = null

    /** A screen left open keeps Compose frames pending for the test classes after this one. */
    @After
    fun closeScreen() {
        scenario?.close()
    }

    private fun month(index: String, type: PaymentType, paid: String, amount: Long) =
        DetailMenuList2(index, type, paid, amount, true, index + "15")

    /**
     * state defaults to a fixed holder of history. A test passes its own holder to change the
     * value later; reading state.value inside setContent makes the section recompose on each
     * change.
     */
    private fun show(history: Resource<PaymentHistory>, opened: MutableList<String>, state: State<Resource<PaymentHistory>> = mutableStateOf(history)) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registers ComponentActivity with the shadow package manager, so ActivityScenario can
        // resolve it.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        scenario = ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // Only the month callback does anything here. It records each month the card opens.
            it.setContent { PaymentHistorySection(state.value, {}, 1f, { month -> opened += month }, false, false, {}) }
        }
    }

    @Test
    fun theUnfixedMonthComesFirstAndTheCardOpensItsMonth() {
        val opened = mutableListOf<String>()
        // The months are given out of order: 202405 fixed, 202407 fixed with bonus, 202406
        // unfixed.
        val history = PaymentHistory(
            listOf(
                month("202405", PaymentType.FIXED, "20240510", 37620),
                month("202407", PaymentType.FIXED_BONUS, "20240710", 89800),
                month("202406", PaymentType.UNFIXED, "20240610", 13750),
            ),
            FinalReturnInfo(false, null),
            true,
            false,
        )
        show(Resource.Success(history), opened)

        // The card shows 202407, its 20240710 payment date written as 2024年7月10日, and 89800
        // written with a comma.
        compose.onNodeWithTag("usage_home_payment_card")
            .assert(hasText("2024年7月10日お支払い"))
            .assert(hasText("89,800"))
        // Advances the main looper by a second and resets ClickThrottle.lastClickTime to 0 before
        // the click, so no earlier click counts against it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
        compose.onNodeWithTag("usage_home_payment_card").performClick()
        // One click opens exactly one month, 202407.
        assertEquals(listOf("202407"), opened)
    }

    @Test
    fun aOneMonthHistoryArrivingAfterTheDummyCardIsShown() {
        // The section starts from a NoData failure, which shows the dummy card.
        val history = mutableStateOf<Resource<PaymentHistory>>(Resource.Failure(app.auth.state.ServiceError.NoData))
        show(history.value, mutableListOf(), history)
        // Waits until the dummy card is composed before the history arrives.
        compose.waitForIdle()
        history.value = Resource.Success(PaymentHistory(listOf(month("202405", PaymentType.FIXED, "20240510", 37620)), FinalReturnInfo(false, null), true, false))

        // The card recomposes with the single month's amount, 37620, written as 37,620.
        compose.onNodeWithTag("usage_home_payment_card").assert(hasText("37,620"))
    }

    @Test
    fun withoutAHistoryTheCardShowsTheDummyMonthsAndIsDisabled() {
        show(Resource.Failure(app.auth.state.ServiceError.NoData), mutableListOf())

        compose.onNodeWithTag("usage_home_payment_card")
            .assert(hasText("----年--月--日お支払い"))
            .assertIsNotEnabled()
    }
}
