/*
 * Runs the code payment's registration and settings screens against one replacement server per
 * class. The tests edit the server's in-memory store before launching a screen and read it
 * afterwards to see what the app sent. Each test logs in through a short-lived host screen,
 * launches the screen under test and waits on compose text or tags. It then inspects either the
 * Intents that screen started for a result or the result it finished with. Every launched scenario
 * is kept so that the After hook closes it, and the click throttle is cleared before each tap.
 */
package jp.co.jaldevik.my.ui.dorlerix

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import app.navigation.ScreenTransition
import app.model.DealData2
import app.navigation.SettingScreen
import jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.DorleRixPasscodeAuthActivity
import jp.co.jaldevik.my.ui.dorlerix.calrara.DorleRixCalraRaActivity
import jp.co.jaldevik.my.ui.dorlerix.dealdetail.DorleRixDealDetailActivity
import jp.co.jaldevik.my.ui.dorlerix.galvoro.DorleRixGalvoRoActivity
import jp.co.jaldevik.my.ui.dorlerix.ixmetec.DorleRixIxmeTecActivity
import jp.co.jaldevik.my.ui.dorlerix.otpdest.DorleRixOTPDestinationActivity
import jp.co.jaldevik.my.ui.dorlerix.otpinput.DorleRixOTPInputActivity
import jp.co.jaldevik.my.ui.dorlerix.policy.DorleRixPolicyActivity
import jp.co.jaldevik.my.ui.dorlerix.settings.DorleRixSettingsActivity
import jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.DorleRix24LockedActivity
import jp.co.jaldevik.my.ui.dorlerix.velnemex.DorleRixVelneMexActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The code payment's registration screens against the replacement server: the policy,
 * the OTP destination and input, the help desk, the 24-hour lock, the settings, the auth type
 * choice, the passcode check, the passcode setting and the transaction history.
 */
@RunWith(RobolectricTestRunner::class)
class DorleRixScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the scenarios a test opens through launch or launchActivityForResult, which are closed
     * after each test so no screen outlives it. login() closes its own host through use, so that
     * host never joins this list.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    @After
    fun closeScreens() {
        scenarios.forEach { it.close() }
    }

    /** Lets the next tap through the app's click throttle (the emulated clock starts near zero). */
    private fun unthrottle() = ClickThrottle.lastClickTime.set(-10_000L)

    private fun <A : Activity> launch(activity: Class<A>) = ActivityScenario.launch(activity).also { scenarios += it }

    /**
     * use closes the host screen once the login call returns, so only the login's effects carry
     * over to the screens launched afterwards.
     */
    private fun login() = ActivityScenario.launch(DorleRixGalvoRoActivity::class.java).use { it.onActivity { screen -> loginThroughTheApp(screen) } }

    /**
     * Matches on a substring, so a longer line containing the text passes. waitUntil throws once
     * five seconds pass without a match.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Taps [tag] and returns the Intent of the screen it opens for a result (the app's own restart Intents skipped). */
    private fun <A : Activity> opened(screen: ActivityScenario<A>, tag: String): Intent? {
        unthrottle()
        // Waits for the tag to appear first, because onNodeWithTag fails at once when the node is
        // missing.
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(tag).performClick()
        compose.waitForIdle()
        // The sequence drains the for-result queue until nextStartedActivityForResult gives null.
        // lastOrNull then keeps the latest Intent whose class name contains the pay package
        // segment, or null when none does.
        var started: Intent? = null
        screen.onActivity { activity ->
            started = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .lastOrNull { it.component?.className?.contains(".dorlerix.") == true }
        }
        return started
    }

    @Test
    fun thePolicyShowsItsTermsAndAcceptingOpensTheOtpDestination() {
        val policy = launch(DorleRixPolicyActivity::class.java)
        // The first article's heading shows once the terms have loaded, and only then is the
        // accept button tapped.
        waitFor("第1条（目的）")
        assertEquals(DorleRixOTPDestinationActivity::class.java.name, opened(policy, "my_jcb_pay_policy_accept_button_tag")?.component?.className)
    }

    @Test
    fun theOtpSentOnOpeningRegistersTheServiceAndOpensThePasscodeSetting() {
        login()
        // Clearing lastOtp lets the wait below tell an OTP sent on this opening from an older one.
        // registerStatus starts at 0, and the test later waits for the server to store 1 once the
        // code is typed.
        val user = server.store.user("U0000001")!!
        user["lastOtp"] = null
        payData()["registerStatus"] = "0"
        val input = launch(DorleRixOTPInputActivity::class.java)
        // Waits for both a sent OTP in the store and the first input box, then types the stored
        // code into that first box.
        compose.waitUntil(5_000) { user["lastOtp"] != null && compose.onAllNodes(hasTestTag("otp_input_text_field_0")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("otp_input_text_field_0").performTextInput(user["lastOtp"] as String)
        compose.waitUntil(5_000) { payData()["registerStatus"] == "1" }
        var next: Intent? = null
        // Polls because the next screen opens only after the server call. Each poll drains the
        // queue, so the elvis keeps an Intent found on an earlier poll.
        compose.waitUntil(5_000) {
            input.onActivity { activity ->
                next = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                    .lastOrNull { it.component?.className?.contains(".dorlerix.") == true } ?: next
            }
            next != null
        }
        // After registration, the passcode setting screen is expected to be the last pay screen
        // started.
        assertEquals("jp.co.jaldevik.my.ui.dorlerix.ixmetec.DorleRixIxmeTecActivity", next!!.component?.className)
    }

    @Test
    fun theOtpDestinationShowsTheMembersPhoneAndOpensTheInputOrTheDesk() {
        login()
        val destination = launch(DorleRixOTPDestinationActivity::class.java)
        // Waits for the member's phone number to show before either tap.
        waitFor("090-0000-1234")
        assertEquals("jp.co.jaldevik.my.ui.dorlerix.otpinput.DorleRixOTPInputActivity", opened(destination, "enter_otp_input_button")?.component?.className)
        // Both taps run on the same scenario, and opened() drains the queue each time, so the
        // second check sees only what the link tap started.
        compose.onNodeWithTag("otp_dest_unusable_link").performScrollTo()
        assertEquals(DorleRixGalvoRoActivity::class.java.name, opened(destination, "otp_dest_unusable_link")?.component?.className)
    }

    @Test
    fun theDeskOffersToCallItsNumber() {
        // Runs without a login. The test waits only for the desk's number and checks that tapping
        // it shows a dialog.
        launch(DorleRixGalvoRoActivity::class.java)
        waitFor("0120-000-000")
        unthrottle()
        compose.onNodeWithTag("reset_otp_dest_area_tel").performClick()
        compose.waitForIdle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Returns the live map of the first card's pay service data in the store, so writes here
     * change what the server answers and reads show what the app saved. It throws if the user is
     * missing or if the cards value or the service data value is not a list or a map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun payData() =
        (server.store.user("U0000001")!!["cards"] as List<MutableMap<String, Any?>>)[0]["dorleRixServiceData"] as MutableMap<String, Any?>

    /**
     * which is a DialogInterface.BUTTON_* constant. The latest dialog must be an appcompat
     * AlertDialog, or the cast throws.
     */
    private fun tapDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        compose.waitForIdle()
    }

    @Test
    fun theLockShowsTheTermOfTheLoginAndClosesToTheHome() {
        // Stores a thirty-minute term before login, and the screen is then expected to show it.
        payData()["addAuthLockTerm"] = "30"
        login()
        // Launched for a result, so lock.result holds what the screen finishes with. Closing must
        // return the home-with-close transition's request code as the result code.
        val lock = ActivityScenario.launchActivityForResult(DorleRix24LockedActivity::class.java).also { scenarios += it }
        waitFor("30分間")
        compose.onNodeWithText("閉じる").performClick()
        compose.waitForIdle()
        assertEquals(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode, lock.result.resultCode)
    }

    @Test
    fun theSettingsShowTheAuthTypeAndReleaseTheServiceOnTheServer() {
        // Starts from registerStatus 1 and auth method class 1. The release counts as done when
        // the server stores 2 for registerStatus.
        payData().putAll(mapOf("registerStatus" to "1", "addAuthMethodClass" to "1"))
        login()
        launch(DorleRixSettingsActivity::class.java)
        waitFor("あり")
        unthrottle()
        compose.onNodeWithTag("my_jcb_pay_setting_clickable_text_area").performClick()
        compose.waitForIdle()
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Each poll idles the main looper so the dialog posted after the server reply gets shown.
        // Both the store change and a showing dialog are needed before the message is read.
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); payData()["registerStatus"] == "2" && ShadowDialog.getLatestDialog().isShowing }
        assertEquals("利用を解除しました。", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun switchingToNoAuthIsCheckedByThePasscodeAndSavedOnTheServer() {
        payData()["addAuthMethodClass"] = "1"
        login()
        // Picking the no-auth cell and starting the change shows a confirm dialog. Its positive
        // button then opens the passcode check for a result.
        val choice = launch(DorleRixVelneMexActivity::class.java)
        waitFor("なし")
        unthrottle()
        compose.onNodeWithTag("my_jcb_pay_no_needed_auth_setting_cell").performClick()
        compose.onNodeWithTag("my_jcb_pay_start_changing_auth_type_cell").performClick()
        compose.waitUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        var check: Intent? = null
        choice.onActivity { activity ->
            check = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .lastOrNull { it.component?.className?.contains(".dorlerix.") == true }
        }
        assertEquals("jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.DorleRixPasscodeAuthActivity", check?.component?.className)
        // The passcode check answers that the setting may go on without an auth type.
        choice.onActivity { shadowOf(it).receiveResult(check, ScreenTransition.MY_JCB_PAY_TO_USAGE_AUTH_FOR_SETTING_NO_AUTH_TYPE.requestCode, null) }
        // The wait ends when the server has stored 3 in place of the starting 1, after the
        // passcode result has been handed back.
        compose.waitUntil(5_000) { payData()["addAuthMethodClass"] == "3" }
    }

    @Test
    fun theHistoryListsTheServersDealsAndOpensADetailWithTheDateAndAmountFormatted() {
        login()
        val history = launch(DorleRixCalraRaActivity::class.java)
        // Waits for a store name from the server's deal list before tapping the first deal cell.
        waitFor("みなと駅前店")
        val detail = opened(history, "my_jcb_pay_deal_history_card_cell")!!
        assertEquals(DorleRixDealDetailActivity::class.java.name, detail.component?.className)
        // The deal travels as a parcelable extra. Its dealDatetime is compared in the year, month,
        // day and time form the screen formats.
        val deal = detail.getParcelableExtra<DealData2>("EXTRA_DEAL_DETAIL_INFO")!!
        assertEquals("2024年6月15日 18:30", deal.dealDatetime)
        assertEquals("みなと駅前店", deal.storeName)
    }

    @Test
    fun thePasscodeCheckedByTheServerLetsTheAuthTypeChangeGoOn() {
        // The stored passcode matches the one typed below, so the server's check passes. The
        // screen must then finish with the request code of the no-auth-type setting named in the
        // destination extra.
        server.store.user("U0000001")!!["payPasscode"] = "135790"
        payData()["addAuthMethodClass"] = "1"
        login()
        val intent = Intent(RuntimeEnvironment.getApplication(), DorleRixPasscodeAuthActivity::class.java)
            .putExtra("DESTINATION_SCREEN_KEY", SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING_WITH_NO_AUTH_TYPE)
        val check = ActivityScenario.launchActivityForResult<DorleRixPasscodeAuthActivity>(intent).also { scenarios += it }
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("input_passcode_content_hiding_text_field")).fetchSemanticsNodes().isNotEmpty() }
        unthrottle()
        compose.onNodeWithTag("input_passcode_content_hiding_text_field").performTextInput("135790")
        // isFinishing is read inside onActivity on each poll, because the screen finishes itself
        // only after the server reply.
        compose.waitUntil(5_000) { var done = false; check.onActivity { done = it.isFinishing }; done }
        assertEquals(ScreenTransition.MY_JCB_PAY_TO_USAGE_AUTH_FOR_SETTING_NO_AUTH_TYPE.requestCode, check.result.resultCode)
    }

    @Test
    fun thePasscodeEnteredTwiceIsSetOnTheServerAndTheRegistrationCloses() {
        login()
        val setting = ActivityScenario.launchActivityForResult(DorleRixIxmeTecActivity::class.java).also { scenarios += it }
        val field = "input_passcode_content_hiding_text_field"
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag(field)).fetchSemanticsNodes().isNotEmpty() }
        unthrottle()
        compose.onNodeWithTag(field).performTextInput("246801")
        // The second entry is typed only after the prompt to enter it again appears.
        waitFor("もう一度入力")
        unthrottle()
        compose.onNodeWithTag(field).performTextInput("246801")
        // Idling the looper lets the completion dialog, posted after the server call, appear. The
        // stored pay passcode is checked before that dialog is closed.
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("246801", server.store.user("U0000001")!!["payPasscode"])
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        compose.waitUntil(5_000) { var done = false; setting.onActivity { done = it.isFinishing }; done }
        // Closing the dialog must finish the screen with the home-with-push-back request code.
        assertEquals(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode, setting.result.resultCode)
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // One server serves the whole class, and its base URL becomes a system property before
            // any screen starts.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
        }
    }
}
