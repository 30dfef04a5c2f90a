/*
 * Logs in as a debit member against a replacement server and drives the debit home. It checks the
 * home's data, the screens its rows and tiles open, and that the bottom bar stays hidden while the
 * server is slow. openDebitHome logs in, recreates the activity, then waits on the view model's
 * loaded state and for the loading overlay to fade. Every later tap goes through tap, which first
 * clears the click throttle and any earlier started intents, so only the new screens are reported.
 * holdServer stalls the single-threaded server with a half-sent request until it is closed.
 */
package jp.co.jaldevik.my.ui.home.debit

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.auth.state.Resource
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.dorlerix.introduction.DorleRixIntroductionActivity
import jp.co.jaldevik.my.ui.home.debit.logic.RealDebitUserHomeViewModel
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.usagestatus.debitusagehistory.DebitUsageHistoryActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.Closeable
import java.net.Socket
import java.net.URI
import java.util.concurrent.TimeUnit
import stubs.server.ReplacementServer

/**
 * The debit home (DebitUserHomeScreen) in the main screen's home tab after a login
 * (a DEBIT card) against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class DebitUserHomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Logs in and waits until the home has loaded (its loading overlay is gone); gives the home's view model. */
    private fun openDebitHome(scenario: ActivityScenario<MainNavigationActivity>): RealDebitUserHomeViewModel {
        // These credentials pick the debit member; the default login used by the other home tests
        // is not a debit card.
        scenario.onActivity { loginThroughTheApp(it, "jiro.suzuki", "Kaede2024") }
        scenario.recreate()
        compose.waitUntil(5_000) {
            compose.onAllNodes(hasTestTag("debit_user_home_screen")).fetchSemanticsNodes().isNotEmpty()
        }
        lateinit var home: RealDebitUserHomeViewModel
        // Taken from the activity's ViewModelProvider, so it is the same instance the screen uses.
        scenario.onActivity { home = ViewModelProvider(it)[RealDebitUserHomeViewModel::class.java] }
        // Each poll runs the main looper first, so posted work moves on between checks; both
        // conditions must hold: all sections loaded and the effect overlay no longer needed.
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); home.state.value.isAllLoaded() && !home.state.value.needsEffectOverlay }
        // The loading overlay catches taps until it has faded out.
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("loading_screen")).fetchSemanticsNodes().isEmpty() }
        return home
    }

    /** The names of the screens started by a tap (taps are throttled against the last one). */
    private fun tap(scenario: ActivityScenario<MainNavigationActivity>, tag: String): List<String?> {
        // Drains intents left by the login or earlier taps, so they are not reported as started by
        // this tap.
        scenario.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
        // The click action itself: the node may lie below the home's visible part.
        compose.onNodeWithTag(tag).performSemanticsAction(SemanticsActions.OnClick)
        // Built up across polls, because each drain consumes the intents it reads.
        var started = listOf<String?>()
        compose.waitUntil(5_000) {
            ShadowLooper.idleMainLooper()
            scenario.onActivity { started += generateSequence { shadowOf(it).nextStartedActivity }.map { i -> i.component?.className } }
            // The wait ends at the first poll that finds any started screen, and everything
            // drained in that poll is returned; that is why callers compare against a whole list.
            started.isNotEmpty()
        }
        return started
    }

    /** The card, the histories and the bank balance from the server, and the safety tab's security level. */
    @Test
    fun theHomeTabShowsTheDebitHomeWithTheServersData() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            val state = openDebitHome(scenario).state.value
            compose.onNodeWithTag("home_card_name").assertTextEquals("ジャルデビックデビット")
            compose.onNodeWithText("お支払い").assertIsDisplayed()
            // The server lists two payments and one overdraft for this member.
            assertEquals(2, (state.paymentHistory as Resource.Success).data.detailMenuList.size)
            assertEquals(1, (state.overdraftHistory as Resource.Success).data.detailMenuList.size)
            // The payment tab shows the linked account's balance from the server's account inquiry.
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("debit_bank_account_cell")).fetchSemanticsNodes().isNotEmpty() }
            // 48,500 is the balance the server reports for the linked account.
            compose.onNodeWithText("48,500").assertExists()
            // The past-payments link of the payment row opens the debit usage history.
            assertEquals(listOf(DebitUsageHistoryActivity::class.java.name), tap(scenario, "debit_payment_row_history"))
            // A tap while the home still loads is overwritten by the load, so it is repeated until the tab shows.
            compose.waitUntil(5_000) {
                compose.onNodeWithText("安心・サポート").performClick()
                compose.onAllNodes(hasTestTag("debit_safety_support_contents")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("紛失・盗難のご連絡").assertExists()
            // The server's security level of this member: one registered setting (the mail address).
            // The home shows the level 100 ms after it arrived (the looper's clock is moved on for that).
            compose.waitUntil(5_000) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                compose.onAllNodes(hasTestTag("safe_setting_completed_count_1")).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    /** The member's pay service still waits for its OTP (register status 0): the pay tile opens the introduction. */
    @Test
    fun thePayTileOpensTheScreenOfItsRoute() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            openDebitHome(scenario)
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("carousel_menu_MY_JCB_PAY")).fetchSemanticsNodes().isNotEmpty() }
            // Exactly one screen must start, and it must be the introduction.
            assertEquals(listOf(DorleRixIntroductionActivity::class.java.name), tap(scenario, "carousel_menu_MY_JCB_PAY"))
        }
    }

    /**
     * While the server has not answered, the home hides the bottom bar behind its loading overlay:
     * a new main screen (the login and campaigns cached) waiting for the histories, and the safety
     * tab waiting for its security level.
     */
    @Test
    fun theBarStaysHiddenUntilTheServerAnswers() {
        // The first launch loads the home fully and is closed before the server is held, so the
        // second launch starts from the cached login.
        ActivityScenario.launch(MainNavigationActivity::class.java).use { openDebitHome(it) }
        // Held before the second launch, so that launch's history requests queue behind the
        // stalled request.
        val histories = holdServer()
        ActivityScenario.launch(MainNavigationActivity::class.java).use {
            // The bar is checked while the hold is open; leaving use closes the hold and releases
            // the queued requests.
            histories.use {
                compose.waitUntil(5_000) { exists("debit_user_home_screen") }
                compose.waitForIdle()
                assertFalse(exists("bottom_navigation_bar"))
            }
            compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); exists("bottom_navigation_bar") }
            // Held again before the safety tab is tapped, so its security level request has to
            // wait.
            holdServer().use {
                compose.waitUntil(5_000) {
                    compose.onNodeWithText("安心・サポート").performClick()
                    exists("debit_safety_support_contents")
                }
                compose.waitForIdle()
                assertFalse(exists("bottom_navigation_bar"))
            }
            // Each poll moves the looper clock 100 ms ahead, covering the delay before the level
            // is shown.
            compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); exists("bottom_navigation_bar") }
        }
    }

    private fun exists(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Holds the replacement server, which answers on one thread, with a request whose body is yet
     * to come; closing sends the body, and the requests waiting behind it are answered.
     */
    private fun holdServer(): Closeable {
        // The five-second read timeout bounds the read made when the hold is closed, which throws
        // SocketTimeoutException if the server never answers.
        val socket = Socket("127.0.0.1", URI(server!!.baseUrl).port).apply { soTimeout = 5_000 }
        // The headers promise a 2-byte body that is not sent yet, so the server's single thread
        // blocks waiting for it.
        socket.getOutputStream().write("POST /ping HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 2\r\n\r\n".toByteArray())
        // A short pause before the test goes on, giving the server time to accept the connection
        // and start reading.
        Thread.sleep(200)
        // Sends "{}", whose two bytes match Content-Length 2, then reads one byte of the reply so
        // the server has answered before the socket closes.
        return Closeable { socket.use { it.getOutputStream().write("{}".toByteArray()); it.getInputStream().read() } }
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
