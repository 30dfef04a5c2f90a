/*
 * Checks the withdrawal home against a local replacement server, whose base URL the class setup
 * publishes as a system property before any test runs. One test logs in through the app and
 * fetches the home view model from the activity's ViewModelProvider. It then pumps the main looper
 * until the model's payment history is a Success. The other test composes only the payment list
 * with a single row and records the month its click handler receives. Both tests share one server,
 * which is closed once after them.
 */
package jp.co.jaldevik.my.ui.home.withdrawal

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.auth.state.Resource
import app.model.DetailMenuList2
import app.model.FinalReturnInfo
import app.model.PaymentHistory
import app.navigation.ClickThrottle
import app.payment.flow.PaymentHistoryList
import java.util.concurrent.TimeUnit
import jp.co.jaldevik.my.ui.home.withdrawal.logic.RealWithdrawalUserHomeViewModel
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The withdrawal home after a login against the replacement server: its view model, created by the
 * app's DI, loads the login and the payment history on creation.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawalUserHomeViewModelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeLoadsTheLoginAndItsPaymentHistory() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                loginThroughTheApp(activity)
                // Asking the activity's own provider returns the instance already stored for this
                // activity if the screen created one of this class, so the test reads the state
                // the screen itself drives.
                val home = ViewModelProvider(activity)[RealWithdrawalUserHomeViewModel::class.java]
                // Polls up to 200 rounds of about 20 ms each, roughly four seconds, idling the
                // main looper so posted results can land. Once the history is a Success, each
                // remaining round does nothing. The loop never fails by itself, so the assertions
                // below are what catch a timeout.
                repeat(200) {
                    if (home.state.value.paymentHistory !is Resource.Success) {
                        ShadowLooper.idleMainLooper()
                        Thread.sleep(20)
                    }
                }
                assertNotNull(home.state.value.loginAuth)
                assertTrue(home.state.value.paymentHistory is Resource.Success)
            }
        }
    }

    @Test
    fun aPaymentRowOpensTheReportAtItsMonth() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric launches only activities its package manager knows, so the bare
        // ComponentActivity used as a host is registered first.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        val history = PaymentHistory(
            listOf(DetailMenuList2("202405", DetailMenuList2.PaymentType.FIXED, "20240510", 37620, true, "20240515")),
            FinalReturnInfo(false, null),
            true,
            false,
        )
        // Collects the month argument of each row click; the handler ignores its second argument.
        val opened = mutableListOf<String>()
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { PaymentHistoryList(paymentHistory = history, onPaymentListItemClicked = { month, _ -> opened += month }) } }
            // Runs up to a second of queued main-looper work so the composition settles before the
            // tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Zeroes the shared last-click time, so a click time left by earlier work in the
            // process cannot hold this tap back.
            ClickThrottle.lastClickTime.set(0L)
            // The first row carries the tag List 0. One tap on it must report that row's month,
            // 202405, exactly once, as the assertion after the scenario closes checks.
            compose.onNodeWithTag("List 0").performClick()
            compose.waitForIdle()
        }
        assertEquals(listOf("202405"), opened)
    }

    companion object {
        /**
         * Nullable, so stopServer does nothing if startServer threw before the assignment.
         */
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The base URL is set only after start returns, so the property holds the address of a
            // server that is already running.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
