/*
 * Drives each safety-setting processor the way its screen does. process(state, effects, event)
 * returns a flow of states, and the last state of the initializing event becomes the input for the
 * change event. Afterwards the setting is read back from the ReplacementServer, through
 * SafetySettingRepositoryImpl or a fresh processor run. A passing test therefore shows the change
 * reached the server, not only the screen state. Effects go to unlimited channels, so sends never
 * suspend and can be drained after the flow completes.
 */
package app.safetysetting

import accountbalance.service.AccountBalanceServiceEffect
import accountbalance.service.AccountBalanceServiceEvent
import accountbalance.service.AccountBalanceServiceProcessor
import accountbalance.service.AccountBalanceServiceState
import accountbalance.service.AccountLinkConcern
import androidx.test.espresso.idling.CountingIdlingResource
import app.cardusage.notification.CardUsageNotificationProcessor2
import app.cardusage.notification.CardUsageNotificationReducer
import app.cardusage.notification.Event
import app.cardusage.notification.State
import app.model.MemberType
import app.model.NoticeCategory
import app.model.NotificationChannel2
import app.model.SafetyCategory
import app.normevel.ui.NormeVelEffect
import app.normevel.ui.NormeVelEvent
import app.normevel.ui.NormeVelRenderer
import app.normevel.ui.NormeVelState
import app.notification.NotificationChecker
import app.notification.NotificationType
import app.repository.ApiFixture
import app.repository.NotificationRepositoryImpl
import app.repository.SafetySettingRepositoryImpl
import app.safetysetting.shortagenotification.NextValteNoProcessorImpl
import app.safetysetting.shortagenotification.SafetySettingAction
import app.safetysetting.shortagenotification.SafetySettingEffect
import app.safetysetting.shortagenotification.SafetySettingState
import app.safetysetting.sydenix.CardUsageAction
import app.safetysetting.sydenix.CardUsageEvent
import app.safetysetting.sydenix.CardUsageState
import app.safetysetting.sydenix.SydeNixProcessor
import app.safetysetting.sydenix.SydeNixReducer
import jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.AlertChannel
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType
import lordelio.LordeLioEvent
import lordelio.LordeLioProcessor2
import lordelio.LordeLioState
import lordelio.LordeLioStateReducer
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.NotificationMethod
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.NotificationChannel2 as ToggleButtonType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The safety-setting jobs through their processors and the real repository against the
 * replacement server: a changed setting is kept by the server.
 */
@RunWith(RobolectricTestRunner::class)
class SafetySettingJobsTest {
    /**
     * A new instance is made per test, so each test has its own server and its own login.
     */
    private val fixture = ApiFixture()
    /**
     * One repository serves both the processors and mailSign, so both read the same server.
     */
    private val safety = SafetySettingRepositoryImpl(fixture.api, fixture.flows, ApiFixture.slot(false))
    /**
     * Every notification type reports as enabled, so the OS check never blocks a toggle.
     */
    private val osAllows = object : NotificationChecker {
        override fun isNotificationEnabled(notificationType: NotificationType) = true
    }

    @Before
    fun setUp() = runBlocking {
        fixture.login()
    }

    @After
    fun tearDown() {
        fixture.server.close()
    }

    /**
     * Reads the MAIL switch from one category's notification settings. The !! calls and first
     * throw if the read fails or no MAIL entry exists.
     */
    private suspend fun mailSign(category: NoticeCategory) = safety.getSafetySetting(category).getOrNull()!!
        .notificationSettingList!!.first { it.notificationType == NotificationChannel2.MAIL }.notificationEnabled

    @Test
    fun cardUsageNotificationMailOffIsKept() = runBlocking {
        val processor = CardUsageNotificationProcessor2(safety, CardUsageNotificationReducer(), osAllows, CountingIdlingResource("t"))
        val effects = Channel<app.cardusage.notification.Effect>(Channel.UNLIMITED)
        // toList collects until the flow completes. The last state is the loaded screen, which the
        // change event needs as its input.
        val loaded = processor.process(State(), effects, Event.Initialize(true)).toList().last()

        // The states from the change are discarded. The server read below is the check.
        processor.process(loaded, effects, Event.UpdateToggleButton(false, NotificationMethod.MAIL)).toList()

        // The card-usage notification screen writes to the USE_NOTICE category.
        assertEquals(false, mailSign(NoticeCategory.USE_NOTICE))
    }

    @Test
    fun overuseAlertMailOffIsKept() = runBlocking {
        val processor = LordeLioProcessor2(safety, LordeLioStateReducer(), osAllows, CountingIdlingResource("t"))
        val effects = Channel<lordelio.LordeLioAction>(Channel.UNLIMITED)
        val loaded = processor.process(LordeLioState(), effects, LordeLioEvent.Initialize(true)).toList().last()

        processor.process(loaded, effects, LordeLioEvent.UpdateToggleButton(false, AlertChannel.MAIL)).toList()

        // The overuse alert screen writes to the OVER_LIMIT category.
        assertEquals(false, mailSign(NoticeCategory.OVER_LIMIT))
    }

    @Test
    fun overseasRestrictionOfTheMainCardIsKept() = runBlocking {
        val processor = SydeNixProcessor(safety, SydeNixReducer(), CountingIdlingResource("t"))
        val effects = Channel<CardUsageEvent>(Channel.UNLIMITED)
        val loaded = processor.process(CardUsageState(), effects, CardUsageAction.Load).toList().last()

        // Turns overseas use restriction on. The check reads the MAIN_MEMBER entry of the
        // USE_LIMIT list, whatever its position in the list.
        processor.process(loaded, effects, CardUsageAction.UpdateSafetySetting(true, SydeNixType.OVERSEAS_USAGE_RESTRICTION)).toList()

        val main = safety.getSafetySetting(NoticeCategory.USE_LIMIT).getOrNull()!!.cardSelfUserList!!
            .first { it.registrationDivision == MemberType.MAIN_MEMBER }
        assertEquals(true, main.overseasUsageRestricted)
    }

    @Test
    fun shortageNoticeMailOffIsKept() = runBlocking {
        val processor = NextValteNoProcessorImpl(safety, osAllows, CountingIdlingResource("t"))
        val effects = Channel<SafetySettingEffect>(Channel.UNLIMITED)
        val loaded = processor.process(SafetySettingState(), effects, SafetySettingAction.InitializeAction(true)).toList().last()
        // isAllSettled shows the initial loads all finished before the change event is sent.
        assertTrue(loaded.isAllSettled())

        val changed = processor.process(loaded, effects, SafetySettingAction.UpdateSafetySettingAction(false, ToggleButtonType.MAIL)).toList().last()

        // The change's last state has isTransparentLoading off, so the overlay ends once the
        // update returns.
        assertEquals(false, changed.isTransparentLoading)
        // The shortage notice screen writes to the NEXT_PAYMENT_SHORTAGE category.
        assertEquals(false, mailSign(NoticeCategory.NEXT_PAYMENT_SHORTAGE))
    }

    @Test
    fun releasingTheLinkedAccountLeavesItUnregistered() = runBlocking {
        // This processor also takes fixture.auth, besides the safety repository.
        val processor = AccountBalanceServiceProcessor(safety, fixture.auth)
        val effects = Channel<AccountBalanceServiceEffect>(Channel.UNLIMITED)
        val shown = processor.process(AccountBalanceServiceState(), effects, AccountBalanceServiceEvent.ScreenShown).toList().last()
        // The server starts with the account linked.
        assertEquals(AccountLinkConcern.Registered, shown.accountBalanceServiceType)

        // ConfirmClicked, sent from the shown state, releases the link.
        val released = processor.process(shown, effects, AccountBalanceServiceEvent.ConfirmClicked).toList().last()

        assertEquals(AccountLinkConcern.Unregistered, released.accountBalanceServiceType)
        // Drains the channel without suspending. generateSequence stops at the first null, which
        // tryReceive gives once the channel is empty.
        val sent = generateSequence { effects.tryReceive().getOrNull() }.toList()
        assertTrue(AccountBalanceServiceEffect.SendTrackStateAndOperationInfo(SafetyCategory.Page115227291) in sent)
        assertTrue(AccountBalanceServiceEffect.NoOp in sent)
        // The server keeps the release: a new inquiry reads the account as not linked.
        val again = processor.process(AccountBalanceServiceState(), effects, AccountBalanceServiceEvent.ScreenShown).toList().last()
        assertEquals(AccountLinkConcern.Unregistered, again.accountBalanceServiceType)
    }

    @Test
    fun abuseDetectionPushSwitchIsKept() = runBlocking {
        val processor = NormeVelRenderer(NotificationRepositoryImpl(fixture.api, fixture.settings, ApiFixture.slot(null)), osAllows)
        val effects = Channel<NormeVelEffect>(Channel.UNLIMITED)
        val loaded = processor.process(NormeVelState(), effects, NormeVelEvent.Refresh).toList().last()

        // Sends the opposite of the loaded value, so the test works whatever the server starts
        // with.
        val changed = processor.process(loaded, effects, NormeVelEvent.UpdatePushNotification(!loaded.isEnabledNormeVel)).toList().last()

        assertEquals(!loaded.isEnabledNormeVel, changed.isEnabledNormeVel)
        // A fresh state refreshed from the server reads back the changed value.
        val again = processor.process(NormeVelState(), effects, NormeVelEvent.Refresh).toList().last()
        assertEquals(changed.isEnabledNormeVel, again.isEnabledNormeVel)
    }
}
