/*
 * Runs the data jobs that follow login through their repositories, against a fresh
 * ReplacementServer for each test. setUp logs in before every test and tearDown closes the server.
 * Most tests call a repository to change something, then read back through the same repository to
 * show the server kept the change. Each repository is built over fixture.api with new in-memory
 * slots, so no cached value carries over between calls unless the repository keeps it itself.
 */
package app.repository

import app.auth.state.PasscodeStatus
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.VerificationStatus
import app.model.ApiErrorCode
import app.model.AuthCredential
import app.model.AuthMethod3
import app.model.AuthState
import app.model.AuthState2
import app.model.CardSelfUserInfo
import app.model.ContactDestination2
import app.model.NoticeBadge
import app.model.NoticeCategory
import app.model.OperationType
import app.model.SettingsUpdate
import app.model.UpdateCampaignRelease
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The data jobs after login (statements, safety settings, notices, campaigns, code payment,
 * identity OTP)
 * through their repositories against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class DataRepositoriesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own
     * logged-in session.
     */
    private val fixture = ApiFixture()
    /**
     * An alias for the companion, so slot.slot(...) calls the fixture's in-memory slot helper.
     */
    private val slot = ApiFixture.Companion

    @Before
    fun setUp() = runBlocking {
        fixture.login()
    }

    @After
    fun tearDown() {
        fixture.server.close()
    }

    @Test
    fun statementsAreListedByMonthAndReadPerMonth() = runBlocking {
        // The slots start null or empty, so the repository has nothing cached and must go to the
        // server.
        val usage = UsageStatusRepositoryImpl(fixture.api, slot.slot(null), slot.slot(emptyMap()), slot.slot(null), slot.slot(null))

        // Passing null asks for the default history, which the server lists newest month first.
        val months = usage.getPaymentHistory(null).getOrNull()!!.detailMenuList
        assertEquals(listOf("202407", "202406", "202405", "202404"), months.map { it.targetIndex })
        assertEquals(37620L, months.first { it.targetIndex == "202405" }.chargeAmount)

        // A month's statement is asked for by its closing month (April's closing pays in May).
        val may = usage.getPaymentDetails("202404").getOrNull()!!
        // The statement asked for by closing month 202404 has a transferAmount of 37620. That
        // matches the chargeAmount listed under 202405, so the two calls agree.
        assertEquals(3, may.usageDetailList!!.size)
        assertEquals(37620L, may.paymentAmountData.transferAmount)

        // A month the server does not know comes back as an ApiError with INVALID_PARAMETERS, not
        // as an empty Success.
        val unknown = usage.getPaymentDetails("209901").getOrError() as ServiceError.ApiError
        assertEquals(ApiErrorCode.INVALID_PARAMETERS, unknown.errorType)
    }

    @Test
    fun aMonthsHistoryIsFetchedAfterTheDefaultIsCached() = runBlocking {
        val usage = UsageStatusRepositoryImpl(fixture.api, slot.slot(null), slot.slot(emptyMap()), slot.slot(null), slot.slot(null))
        // The default history is fetched first, and its result is ignored. Only the later
        // month-specific call is checked.
        usage.getPaymentHistory(null)

        // Passing 202405 as a number returns that month and the ones before it: 202405 and 202404.
        assertEquals(listOf("202405", "202404"), usage.getPaymentHistory(202405).getOrNull()!!.detailMenuList.map { it.targetIndex })
    }

    @Test
    fun aChangedCardSettingIsKept() = runBlocking {
        val safety = SafetySettingRepositoryImpl(fixture.api, fixture.flows, slot.slot(false))

        // The second card user in the list starts with overseas use restricted.
        assertEquals(true, safety.getSafetySetting(NoticeCategory.USE_LIMIT).getOrNull()!!.cardSelfUserList!![1].overseasUsageRestricted)

        // The update carries only user "02", with overseasUsageRestricted set to false.
        safety.updateSafetySetting(SettingsUpdate.UsageRestriction(listOf(CardSelfUserInfo("02", overseasUsageRestricted = false))))

        // Keyed by userSerialNumber, so the checks below do not depend on the order in which the
        // server lists the users.
        val users = safety.getSafetySetting(NoticeCategory.USE_LIMIT).getOrNull()!!.cardSelfUserList!!.associateBy { it.userSerialNumber }
        assertEquals(false, users.getValue("02").overseasUsageRestricted)
        // User "01" was not part of the update and reads ecUsageRestricted false.
        assertEquals(false, users.getValue("01").ecUsageRestricted)
    }

    @Test
    fun readingTheNotificationListClearsItsUnreadSign() = runBlocking {
        val notices = NotificationRepositoryImpl(fixture.api, fixture.settings, slot.slot(null))
        // The server starts with an unread notice, so the sign is on before the update.
        assertTrue(notices.getNotificationInfo().getOrNull()!!.unreadNotificationSign)

        notices.updateReadInformation(NoticeBadge.NOTIFICATION_LIST)

        assertFalse(notices.getNotificationInfo().getOrNull()!!.unreadNotificationSign)
    }

    @Test
    fun aCancelledCampaignEntryIsNoLongerApplied() = runBlocking {
        val campaigns = CampaignRepositoryImpl(fixture.api, slot.slot(null), Mutex())
        // single() fails the test unless exactly one campaign is applied.
        val applied = campaigns.getCampaignInquiry(true).getOrNull()!!.appliedCampaigns!!.single()

        // The release names the applied entry by its eventCode and campaignCourseNo.
        campaigns.updateCampaignRelease(UpdateCampaignRelease(applied.eventCode!!, applied.campaignCourseNo!!))

        val after = campaigns.getCampaignInquiry(true).getOrNull()!!
        assertTrue(after.appliedCampaigns!!.isEmpty())
        // The campaign is still listed after release, but its campaignApplySign is now false.
        assertFalse(after.campaigns!!.first { it.eventCode == applied.eventCode }.campaignApplySign)
    }

    @Test
    fun aPaymentCodeIsIssuedOnlyAfterPasscodeAuthentication() = runBlocking {
        val pay = DorleRixRepositoryImpl(fixture.api, fixture.settings, fixture.userStore, fixture.flows)
        // Setting up with passcode "135790" makes loadShipments report PASSCODE as the auth
        // method.
        pay.reserveItem(AuthState.Passcode("135790"))
        assertEquals(AuthMethod3.PASSCODE, pay.loadShipments().getOrNull())

        val wrong = pay.transferStock(OperationType.CODE_ISSUANCE, AuthState2.Passcode("000000"))
        // A wrong passcode comes back as a PasscodeStatus.PasscodeAuthFailed error, not as an
        // ApiError.
        assertTrue(wrong.getOrError() is PasscodeStatus.PasscodeAuthFailed)

        assertTrue(pay.transferStock(OperationType.CODE_ISSUANCE, AuthState2.Passcode("135790")) is Resource.Success)
        // A non-empty barcode is read only after the correct passcode has been accepted.
        assertTrue(pay.listLocations().getOrNull()!!.barcode.isNotEmpty())
    }

    @Test
    fun identityOtpIsVerifiedAndLocksAfterThreeMisses() = runBlocking {
        val otp = MultiFactorAuthRepositoryImpl(fixture.api)
        otp.issueOTP(ContactDestination2.MOBILE_PHONE)
        // getOrError returns null when there is no error, so the code the server just issued
        // verifies.
        assertTrue(otp.verifyOTP(AuthCredential.OTP(fixture.lastOtp())).getOrError() == null)

        otp.issueOTP(ContactDestination2.MOBILE_PHONE)
        // A second OTP is issued, and its code is captured before the misses so it can be tried
        // after the lock.
        val code = fixture.lastOtp()
        // The first miss gives VerificationFailed. The second miss on the next line is not
        // checked. The third miss gives OTPAuthLock.
        assertTrue(otp.verifyOTP(AuthCredential.OTP("000000")).getOrError() is VerificationStatus.VerificationFailed)
        otp.verifyOTP(AuthCredential.OTP("000000"))
        assertTrue(otp.verifyOTP(AuthCredential.OTP("000000")).getOrError() is VerificationStatus.OTPAuthLock)
        // Once locked, even the correct code for the current OTP is refused with OTPAuthLock.
        assertTrue(otp.verifyOTP(AuthCredential.OTP(code)).getOrError() is VerificationStatus.OTPAuthLock)
    }
}
