/*
 * Logs in through the app inside a launched main activity, then takes the withdrawal home's view
 * model from the activity's ViewModelProvider. It polls the view model's state until the payment
 * history is a success, then checks that the login and the history are there. Each poll runs the
 * Robolectric main looper and then sleeps, so work posted by the server calls can finish. A
 * replacement server runs for the whole class, and its base URL is set as a system property.
 */
package jp.co.jaldevik.my.ui.home.withdrawal

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.auth.state.Resource
import jp.co.jaldevik.my.ui.home.withdrawal.logic.RealWithdrawalUserHomeViewModel
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The withdrawal home after a login against the replacement server: its view model, created by the
 * app's DI, loads the login and the payment history on creation.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawalUserHomeViewModelTest {
    @Test
    fun theHomeLoadsTheLoginAndItsPaymentHistory() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                loginThroughTheApp(activity)
                // ViewModelProvider returns the instance scoped to the activity, so this is the
                // screen's own view model if it already exists, and a new one otherwise.
                val home = ViewModelProvider(activity)[RealWithdrawalUserHomeViewModel::class.java]
                // The loop runs at most 200 rounds of idling plus a 20 ms sleep, about four
                // seconds in all; once the history is a success, the remaining rounds do nothing.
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

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
