/*
 * Declares, as one interface, the suspending operations the app calls, one method per operation.
 * Each method wraps its payload type in Resource, so callers read success and failure through the
 * same type. Operations that send data take either a typed request object or a single plain value,
 * and the rest take no arguments. The interface fixes no order between calls, so any sequencing is
 * up to callers and implementations.
 */
package app.pribetra

import jp.co.jaldevik.my.data.api.jdep.models.request.CampaignReleaseRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoInquiryRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.GooglePayAddTokenIdRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.IdentityOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.IdentityOtpIssuanceRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.JSecureRegisterSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginMethodRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixAuthSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixNumberIssuanceRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixReleaseRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.OperationRecordRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.PluralLoginSwitchRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.PushNoticeRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.ReadInformationRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.SQRCAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.SafeSetRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.AccountDataInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.AccountLinkRelease
import jp.co.jaldevik.my.data.api.jdep.models.response.AppLoginMethod
import jp.co.jaldevik.my.data.api.jdep.models.response.AppRun
import jp.co.jaldevik.my.data.api.jdep.models.response.AppText
import jp.co.jaldevik.my.data.api.jdep.models.response.CampaignInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.CampaignRelease
import jp.co.jaldevik.my.data.api.jdep.models.response.CardInfo
import jp.co.jaldevik.my.data.api.jdep.models.response.CardInfoAuthMethod
import jp.co.jaldevik.my.data.api.jdep.models.response.CardInfoOtpAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.CardInfoOtpIssuance
import jp.co.jaldevik.my.data.api.jdep.models.response.CardInfoSetting
import jp.co.jaldevik.my.data.api.jdep.models.response.ContractInquiryJudge
import jp.co.jaldevik.my.data.api.jdep.models.response.CourtesyInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.CreditDetailsInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.CreditDetailsInquiryBonus
import jp.co.jaldevik.my.data.api.jdep.models.response.CreditDetailsInquirySkip
import jp.co.jaldevik.my.data.api.jdep.models.response.CreditDetailsMonthlyDetails
import jp.co.jaldevik.my.data.api.jdep.models.response.CreditLastUseDetailInfo
import jp.co.jaldevik.my.data.api.jdep.models.response.CreditLatestInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.CreditLineInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.DebitDetails
import jp.co.jaldevik.my.data.api.jdep.models.response.DebitOverdraftDetails
import jp.co.jaldevik.my.data.api.jdep.models.response.EkycAuthResult
import jp.co.jaldevik.my.data.api.jdep.models.response.EkycAuthToken
import jp.co.jaldevik.my.data.api.jdep.models.response.EmergencyInfo
import jp.co.jaldevik.my.data.api.jdep.models.response.ExternalSiteOnetimeTokenIssuance
import jp.co.jaldevik.my.data.api.jdep.models.response.FinanceMenuTransitionEnableJudge
import jp.co.jaldevik.my.data.api.jdep.models.response.GooglePayRegisterInfo
import jp.co.jaldevik.my.data.api.jdep.models.response.GooglePayTokenID
import jp.co.jaldevik.my.data.api.jdep.models.response.IdentityOtpAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.IdentityOtpDestination
import jp.co.jaldevik.my.data.api.jdep.models.response.IdentityOtpIssuance
import jp.co.jaldevik.my.data.api.jdep.models.response.JSecureRegisterSetting
import jp.co.jaldevik.my.data.api.jdep.models.response.Logout
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixAuthSetting
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixCalraRaInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixNumberIssuance
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixOTPServiceStatus
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixOtpAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixOtpIssuance
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixReleaseResponse
import jp.co.jaldevik.my.data.api.jdep.models.response.NotificationHistoryInfo
import jp.co.jaldevik.my.data.api.jdep.models.response.OperationRecord
import jp.co.jaldevik.my.data.api.jdep.models.response.PluralCard
import jp.co.jaldevik.my.data.api.jdep.models.response.PluralLoginSwitch
import jp.co.jaldevik.my.data.api.jdep.models.response.PointBannerInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.PointExchangeInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.PointInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.PushNotice
import jp.co.jaldevik.my.data.api.jdep.models.response.ReadInformation
import jp.co.jaldevik.my.data.api.jdep.models.response.SQRCAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.SafeSet
import jp.co.jaldevik.my.data.api.jdep.models.response.SecurityLevel
import jp.co.jaldevik.my.data.api.jdep.models.response.SwitchTransferInfoResponse
import jp.co.jaldevik.my.data.api.jdep.models.response.UserInfo
import jp.co.jaldevik.my.data.api.jdep.models.response.UserManagementLoginAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.VariousChangeJudge
import app.auth.state.Resource

/**
 * Every member is a suspend function, so calls must come from a coroutine or another suspend
 * function; implementations decide threading and cancellation.
 */
interface JdepApi {

    /**
     * Resource<Unit> carries no payload, so only whether the call succeeded means anything here.
     */
    suspend fun ping(): Resource<Unit>

    /**
     * testnum is a plain String; the interface sets no format or non-empty rule on it.
     */
    suspend fun appText(
        testnum: String,
    ): Resource<AppText>

    /**
     * Like every no-argument method here, what it returns cannot depend on caller input, only on
     * what the implementation supplies.
     */
    suspend fun appRun(): Resource<AppRun>

    suspend fun contractInquiryJudge(): Resource<ContractInquiryJudge>

    suspend fun financeMenuTransitionEnableJudge(): Resource<FinanceMenuTransitionEnableJudge>

    suspend fun variousChangeJudge(): Resource<VariousChangeJudge>

    suspend fun accountLinkRelease(): Resource<AccountLinkRelease>

    suspend fun ekycAuthToken(): Resource<EkycAuthToken>

    suspend fun ekycAuthResult(): Resource<EkycAuthResult>

    /**
     * Both this method and safeSetById yield SafeSet; this one takes a typed SafeSetRequest, while
     * safeSetById takes its body as a String.
     */
    suspend fun updateSafeSet(
        body: SafeSetRequest,
    ): Resource<SafeSet>

    /**
     * Unlike the typed requests elsewhere, the body here is a bare String, so no request model
     * shapes or checks its contents before the call.
     */
    suspend fun safeSetById(
        body: String,
    ): Resource<SafeSet>

    /**
     * Returns Resource<Unit> like ping, so callers can only tell success from failure.
     */
    suspend fun keepAlive(): Resource<Unit>

    /**
     * The result type is Logout rather than Unit, so a response body is handed back to the caller.
     */
    suspend fun logout(): Resource<Logout>

    suspend fun userInfo(): Resource<UserInfo>

    /**
     * Takes a LoginRequest but returns UserManagementLoginAuth; the request and result type names
     * do not follow the method name.
     */
    suspend fun userManagementLoginAuth(
        body: LoginRequest,
    ): Resource<UserManagementLoginAuth>

    suspend fun pluralCard(): Resource<PluralCard>

    suspend fun pluralLoginSwitch(
        body: PluralLoginSwitchRequest,
    ): Resource<PluralLoginSwitch>

    suspend fun securityLevel(): Resource<SecurityLevel>

    suspend fun pushNotice(
        body: PushNoticeRequest,
    ): Resource<PushNotice>

    /**
     * An inquiry that still needs a request body, CardInfoInquiryRequest, unlike most inquiries
     * here, which take no arguments.
     */
    suspend fun cardInfo(
        body: CardInfoInquiryRequest,
    ): Resource<CardInfo>

    suspend fun cardInfoSetting(
        body: CardInfoSettingRequest,
    ): Resource<CardInfoSetting>

    suspend fun cardInfoAuthMethod(): Resource<CardInfoAuthMethod>

    /**
     * Checking a card-info OTP takes a full CardInfoOtpAuthRequest, whereas issuing one below
     * takes only a sequence number.
     */
    suspend fun cardInfoOtpAuth(
        body: CardInfoOtpAuthRequest,
    ): Resource<CardInfoOtpAuth>

    /**
     * recallOtpSequenceNumber is passed as a String, so any leading zeros or non-digit characters
     * reach the implementation unchanged.
     */
    suspend fun cardInfoOtpIssuance(
        recallOtpSequenceNumber: String,
    ): Resource<CardInfoOtpIssuance>

    /**
     * identityOtpDestination, identityOtpIssuance and identityOtpAuth are separate calls, and
     * nothing in the interface forces them to run in that order.
     */
    suspend fun identityOtpDestination(): Resource<IdentityOtpDestination>

    suspend fun identityOtpIssuance(
        body: IdentityOtpIssuanceRequest,
    ): Resource<IdentityOtpIssuance>

    suspend fun identityOtpAuth(
        body: IdentityOtpAuthRequest,
    ): Resource<IdentityOtpAuth>

    /**
     * The request type is LoginMethodRequest, while the result is AppLoginMethod.
     */
    suspend fun appLoginMethod(
        body: LoginMethodRequest,
    ): Resource<AppLoginMethod>

    suspend fun pointInquiry(): Resource<PointInquiry>

    suspend fun pointExchangeInquiry(): Resource<PointExchangeInquiry>

    /**
     * inquiryRevolving is a plain String; which values are accepted is left to the implementation.
     */
    suspend fun creditDetailsInquiry(
        inquiryRevolving: String,
    ): Resource<CreditDetailsInquiry>

    suspend fun creditLatestInquiry(): Resource<CreditLatestInquiry>

    suspend fun debitDetails(): Resource<DebitDetails>

    suspend fun debitOverdraftDetails(): Resource<DebitOverdraftDetails>

    suspend fun creditDetailsInquirySkip(): Resource<CreditDetailsInquirySkip>

    suspend fun creditDetailsInquiryBonus(): Resource<CreditDetailsInquiryBonus>

    /**
     * yearMonth is nullable, so callers may pass null, and each implementation decides what null
     * selects.
     */
    suspend fun creditDetailsMonthlyDetails(
        yearMonth: Int?,
    ): Resource<CreditDetailsMonthlyDetails>

    suspend fun creditLastUseDetailInfo(): Resource<CreditLastUseDetailInfo>

    suspend fun creditLineInquiry(): Resource<CreditLineInquiry>

    suspend fun campaignInquiry(): Resource<CampaignInquiry>

    suspend fun courtesyInquiry(): Resource<CourtesyInquiry>

    suspend fun pointBannerInquiry(): Resource<PointBannerInquiry>

    suspend fun googlePayRegisterInfo(): Resource<GooglePayRegisterInfo>

    /**
     * Sends a GooglePayAddTokenIdRequest and returns GooglePayTokenID, whose capitalization
     * differs from the method name.
     */
    suspend fun googlePayTokenId(
        body: GooglePayAddTokenIdRequest,
    ): Resource<GooglePayTokenID>

    /**
     * Authenticates for DorleRix.
     */
    suspend fun dorleRixAuth(
        body: DorleRixAuthRequest,
    ): Resource<DorleRixAuth>

    /**
     * Verifies a DorleRix OTP.
     */
    suspend fun dorleRixOtpAuth(
        body: DorleRixOtpAuthRequest,
    ): Resource<DorleRixOtpAuth>

    /**
     * Issues a DorleRix OTP.
     */
    suspend fun dorleRixOtpIssuance(): Resource<DorleRixOtpIssuance>

    /**
     * Returns the DorleRix OTP service status.
     */
    suspend fun dorleRixOtpServiceStatus(): Resource<DorleRixOTPServiceStatus>

    /**
     * Updates DorleRix auth settings.
     */
    suspend fun dorleRixAuthSetting(
        body: DorleRixAuthSettingRequest,
    ): Resource<DorleRixAuthSetting>

    /**
     * Releases DorleRix using the given request.
     */
    suspend fun dorleRixReleaseResponse(
        body: DorleRixReleaseRequest,
    ): Resource<DorleRixReleaseResponse>

    /**
     * Issues a DorleRix number.
     */
    suspend fun dorleRixNumberIssuance(
        body: DorleRixNumberIssuanceRequest,
    ): Resource<DorleRixNumberIssuance>

    /**
     * Returns DorleRix deal history.
     */
    suspend fun dorleRixCalraRaInquiry(): Resource<DorleRixCalraRaInquiry>

    /**
     * customerNum is typed String, so its exact characters, leading zeros included, pass through
     * from the caller unchanged.
     */
    suspend fun accountDataInquiry(
        customerNum: String,
    ): Resource<AccountDataInquiry>

    /**
     * The payload type carries a Response suffix, unlike most result types in this interface.
     */
    suspend fun switchTransferInfo(): Resource<SwitchTransferInfoResponse>

    suspend fun operationRecord(
        body: OperationRecordRequest,
    ): Resource<OperationRecord>

    suspend fun campaignRelease(
        body: CampaignReleaseRequest,
    ): Resource<CampaignRelease>

    suspend fun notificationHistoryInfo(): Resource<NotificationHistoryInfo>

    suspend fun emergencyInfo(): Resource<EmergencyInfo>

    suspend fun readInformation(
        body: ReadInformationRequest,
    ): Resource<ReadInformation>

    suspend fun externalSiteOnetimeTokenIssuance(): Resource<ExternalSiteOnetimeTokenIssuance>

    suspend fun sqrcAuth(
        body: SQRCAuthRequest,
    ): Resource<SQRCAuth>

    suspend fun jSecureRegisterSetting(
        body: JSecureRegisterSettingRequest,
    ): Resource<JSecureRegisterSetting>
}
