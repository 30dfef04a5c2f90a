/*
 * Implements the remote API as blocking OkHttp POSTs run on the IO dispatcher. Each public method
 * names its endpoint and response class, then hands over to call or callUnit. call serialises the
 * body with the shared Moshi instance, executes it through the shared client, parses the reply and
 * passes status and body to responseMapper. callUnit only checks the status. All requests share
 * one Dispatcher, so cancelling it stops every call in flight, and they share one cookie jar built
 * over sessionStore. Transport failures become NoNetwork, and anything else thrown while reading
 * becomes an error result.
 */
package app.pribetra

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.AppConfig
import app.util.asErrorResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.jaldevik.my.data.api.jdep.models.request.CampaignReleaseRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoInquiryRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixAuthSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixNumberIssuanceRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixReleaseRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.GooglePayAddTokenIdRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.IdentityOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.IdentityOtpIssuanceRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.JSecureRegisterSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginMethodRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.OperationRecordRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.PluralLoginSwitchRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.PushNoticeRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.ReadInformationRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.SQRCAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.SafeSetRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.TextIdRequestClassAdapter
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
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixAuthSetting
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixCalraRaInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixNumberIssuance
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixOTPServiceStatus
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixOtpAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixOtpIssuance
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixReleaseResponse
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
import jp.co.jaldevik.my.data.api.jdep.models.response.AccountConnectionTypeAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.AccountDataInquiryAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.AccountLinkClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.AddAuthClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.AddAuthMethodClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.AreaClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.AreaPatternClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.AuthMethodClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.BalanceGuideCategoryAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.ButtonPatternClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.CampaignSituationClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.CardUserCategoryAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.ContractInquiryMenuAreaClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.ContractInquiryMenuAreaPatternClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.CorporateDummyUserCategoryAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.CorporatePaymentCategoryAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.CourtesySystemDisplayClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.DNPAuthMethodPrimaryAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.DealStatusCategoryAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.DetailDisplayClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.DomesticForeignClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.DorleRixRegisterStatusAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.ErrorCodeAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.ExternalBrowserDisplaySignClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.FlagAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.FrameTypeAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.IndividualCorporateCategoryAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.IndividualCreditPatternCodeAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.JSecureRegisterAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.LinkClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.MqdbClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.NormeVelNotificationStatusAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.NotificationClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.OTPSendClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.PaymentMethodClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.PointLinkClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.RegistrationStatusAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.RequestExplainLinkClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.ResponseClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.SafeSetNotificationClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.SwitchGuideDisplayClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.ValidJudgeResultClassAdapter
import jp.co.jaldevik.my.data.api.jdep.models.response.ApiResponse
import jp.co.jaldevik.my.data.api.jdep.models.response.BaseResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Dispatcher
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import storage.CookieRepository
import vc.RequestHeaderBuilder
/**
 * [JdepApi] over OkHttp and Moshi. Every call is a POST to {webApiBaseUrl}/{method name} whose
 * JSON body is the request object (or an object of the plain arguments, named as the parameters),
 * and whose answer is the response body type, mapped to a [Resource] by the response mapper.
 */
class JdepApiImpl(
    private val appConfig: AppConfig,
    val sessionStore: CookieRepository,
    private val headerBuilder: RequestHeaderBuilder,
    private val responseMapper: ResponseMapper,
) : JdepApi {

    /**
     * Dispatcher of every call, so that CancelRequestsAction can cancel them all.
     */
    val scope = Dispatcher()

    /**
     * There is one client per instance, built once. OkHttp consults its cookie jar on every
     * request and response, so all cookie handling for these calls goes through CookieSyncer over
     * sessionStore and appConfig.
     */
    private val client = OkHttpClient.Builder()
        .dispatcher(scope)
        .cookieJar(CookieSyncer(sessionStore, appConfig))
        .build()

    /**
     * Built once and reused, since Moshi caches the adapters it creates. Moshi tries adapters in
     * the order they were added, so each custom adapter is found before KotlinJsonAdapterFactory,
     * which comes last and handles the remaining Kotlin classes by reflection. A new custom
     * adapter must be added above that factory; otherwise the reflective adapter is found first
     * for its type.
     */
    private val moshi = Moshi.Builder()
        .add(AccountConnectionTypeAdapter())
        .add(AccountDataInquiryAdapter())
        .add(AccountLinkClassAdapter())
        .add(AddAuthClassAdapter())
        .add(AddAuthMethodClassAdapter())
        .add(AreaClassAdapter())
        .add(AreaPatternClassAdapter())
        .add(AuthMethodClassAdapter())
        .add(BalanceGuideCategoryAdapter())
        .add(ButtonPatternClassAdapter())
        .add(CampaignSituationClassAdapter())
        .add(CardUserCategoryAdapter())
        .add(ContractInquiryMenuAreaClassAdapter())
        .add(ContractInquiryMenuAreaPatternClassAdapter())
        .add(CorporateDummyUserCategoryAdapter())
        .add(CorporatePaymentCategoryAdapter())
        .add(CourtesySystemDisplayClassAdapter())
        .add(DNPAuthMethodPrimaryAdapter())
        .add(DealStatusCategoryAdapter())
        .add(DetailDisplayClassAdapter())
        .add(DomesticForeignClassAdapter())
        .add(DorleRixRegisterStatusAdapter())
        .add(ErrorCodeAdapter())
        .add(ExternalBrowserDisplaySignClassAdapter())
        .add(FlagAdapter())
        .add(FrameTypeAdapter())
        .add(IndividualCorporateCategoryAdapter())
        .add(IndividualCreditPatternCodeAdapter())
        .add(JSecureRegisterAdapter())
        .add(LinkClassAdapter())
        .add(MqdbClassAdapter())
        .add(NormeVelNotificationStatusAdapter())
        .add(NotificationClassAdapter())
        .add(OTPSendClassAdapter())
        .add(PaymentMethodClassAdapter())
        .add(PointLinkClassAdapter())
        .add(RegistrationStatusAdapter())
        .add(RequestExplainLinkClassAdapter())
        .add(ResponseClassAdapter())
        .add(SafeSetNotificationClassAdapter())
        .add(SwitchGuideDisplayClassAdapter())
        .add(ValidJudgeResultClassAdapter())
        .add(TextIdRequestClassAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * This is used only for the map bodies built from plain arguments. With Any as the value type,
     * each value is written by its runtime type, so a String stays a JSON string and an Int
     * becomes a number.
     */
    private val argumentsAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * trimEnd removes any trailing slashes, so a base of "api/" and a base of "api" both give
     * "api/ping". The string literal passed by each override, not the Kotlin method name, decides
     * the path.
     */
    private fun url(method: String): String = appConfig.webApiBaseUrl.trimEnd('/') + "/" + method

    /**
     * Builds the request for the full URL, asks headerBuilder for headers for that URL on every
     * call, and posts the JSON with the utf-8 JSON media type. execute() blocks the calling
     * thread, which is why both callers switch to Dispatchers.IO first. The returned Response is
     * open and must be closed, and both callers close it with use.
     */
    private fun execute(method: String, json: String) = url(method).let { url ->
        client.newCall(
            Request.Builder()
                .url(url)
                .headers(headerBuilder.prepareHeaders(url).toHeaders())
                .post(json.toRequestBody(JSON))
                .build(),
        ).execute()
    }

    /**
     * A null body becomes an empty JSON object, so methods without arguments still post {}. A Map
     * goes through argumentsAdapter, and any other object through an adapter for its runtime
     * class. The unchecked cast assumes String keys, which holds for every map built in this
     * class.
     */
    private fun toJson(body: Any?): String = when (body) {
        null -> "{}"
        is Map<*, *> -> @Suppress("UNCHECKED_CAST") argumentsAdapter.toJson(body as Map<String, Any?>)
        else -> moshi.adapter(body.javaClass).toJson(body)
    }

    /**
     * Posts the body and maps the answer; a failed connection is NoNetwork, any other failure
     * (an unreadable body included) becomes an error result.
     */
    private suspend fun <T : BaseResponseBody> call(method: String, type: Class<T>, body: Any? = null): Resource<T> =
        withContext(Dispatchers.IO) {
            // Only IOException is caught here, so a failed connection, a timeout, or a call
            // cancelled through scope come back as NoNetwork. OkHttp reports cancellation as an
            // IOException.
            val response = try {
                execute(method, toJson(body))
            } catch (e: IOException) {
                return@withContext Resource.Failure(ServiceError.NoNetwork)
            }
            try {
                // use closes the response on every way out, including the early NoData return and
                // a thrown parse error.
                response.use {
                    // Parses straight from the body stream. A missing body throws at the !!, and
                    // malformed or mismatched JSON throws from Moshi; both end in the catch below.
                    // fromJson gives null only when the body is the JSON literal null.
                    val parsed = moshi.adapter(type).fromJson(it.body!!.source())
                        ?: return@withContext Resource.Failure(ServiceError.NoData)
                    // The HTTP status is not checked here: the code and the parsed body go
                    // together to responseMapper, which turns them into the final Resource.
                    responseMapper.toAppResult(ApiResponse(it.code, parsed))
                }
            } catch (e: Exception) {
                // Every other exception, including an IOException while reading the body, becomes
                // a failure through asErrorResult rather than NoNetwork.
                Resource.Failure(e.asErrorResult())
            }
        }

    /**
     * For the calls without a body type: any status of the success range is the whole answer.
     */
    private suspend fun callUnit(method: String): Resource<Unit> =
        withContext(Dispatchers.IO) {
            // The body is always {}, and the response body is never read. Only isSuccessful, a
            // status from 200 to 299, decides the result. A 503 from ping gives a failure wrapping
            // an IOException with the message "ping answered 503"; that exception is built and
            // stored, never thrown.
            try {
                execute(method, toJson(null)).use { response ->
                    if (response.isSuccessful) Resource.Success(Unit)
                    else Resource.Failure(ServiceError.Unknown(IOException("$method answered ${response.code}")))
                }
            } catch (e: IOException) {
                // A failed or cancelled request comes back as NoNetwork, as in call.
                Resource.Failure(ServiceError.NoNetwork)
            }
        }

    /**
     * ping and keepAlive are the only endpoints here with no response class, so they go through
     * callUnit.
     */
    override suspend fun ping(): Resource<Unit> = callUnit("ping")

    /**
     * Plain arguments travel as a one-entry map, so the posted body is {"testnum": ...}, with the
     * key spelled like the parameter.
     */
    override suspend fun appText(testnum: String): Resource<AppText> =
        call("appText", AppText::class.java, mapOf("testnum" to testnum))

    /**
     * Calls without arguments post {} and parse the reply as the named class.
     */
    override suspend fun appRun(): Resource<AppRun> = call("appRun", AppRun::class.java)

    override suspend fun contractInquiryJudge(): Resource<ContractInquiryJudge> = call("contractInquiryJudge", ContractInquiryJudge::class.java)

    override suspend fun financeMenuTransitionEnableJudge(): Resource<FinanceMenuTransitionEnableJudge> = call("financeMenuTransitionEnableJudge", FinanceMenuTransitionEnableJudge::class.java)

    override suspend fun variousChangeJudge(): Resource<VariousChangeJudge> = call("variousChangeJudge", VariousChangeJudge::class.java)

    override suspend fun accountLinkRelease(): Resource<AccountLinkRelease> = call("accountLinkRelease", AccountLinkRelease::class.java)

    override suspend fun ekycAuthToken(): Resource<EkycAuthToken> = call("ekycAuthToken", EkycAuthToken::class.java)

    override suspend fun ekycAuthResult(): Resource<EkycAuthResult> = call("ekycAuthResult", EkycAuthResult::class.java)

    /**
     * A request object is serialised as it stands, with field names taken from its class or its
     * adapter.
     */
    override suspend fun updateSafeSet(body: SafeSetRequest): Resource<SafeSet> =
        call("updateSafeSet", SafeSet::class.java, body)

    /**
     * The parameter is named body, but it is sent as a one-entry map under the key settingClass.
     */
    override suspend fun safeSetById(body: String): Resource<SafeSet> =
        call("safeSetById", SafeSet::class.java, mapOf("settingClass" to body))

    override suspend fun keepAlive(): Resource<Unit> = callUnit("keepAlive")

    override suspend fun logout(): Resource<Logout> = call("logout", Logout::class.java)

    override suspend fun userInfo(): Resource<UserInfo> = call("userInfo", UserInfo::class.java)

    override suspend fun userManagementLoginAuth(body: LoginRequest): Resource<UserManagementLoginAuth> =
        call("userManagementLoginAuth", UserManagementLoginAuth::class.java, body)

    override suspend fun pluralCard(): Resource<PluralCard> = call("pluralCard", PluralCard::class.java)

    override suspend fun pluralLoginSwitch(body: PluralLoginSwitchRequest): Resource<PluralLoginSwitch> =
        call("pluralLoginSwitch", PluralLoginSwitch::class.java, body)

    override suspend fun securityLevel(): Resource<SecurityLevel> = call("securityLevel", SecurityLevel::class.java)

    override suspend fun pushNotice(body: PushNoticeRequest): Resource<PushNotice> =
        call("pushNotice", PushNotice::class.java, body)

    override suspend fun cardInfo(body: CardInfoInquiryRequest): Resource<CardInfo> =
        call("cardInfo", CardInfo::class.java, body)

    override suspend fun cardInfoSetting(body: CardInfoSettingRequest): Resource<CardInfoSetting> =
        call("cardInfoSetting", CardInfoSetting::class.java, body)

    override suspend fun cardInfoAuthMethod(): Resource<CardInfoAuthMethod> = call("cardInfoAuthMethod", CardInfoAuthMethod::class.java)

    override suspend fun cardInfoOtpAuth(body: CardInfoOtpAuthRequest): Resource<CardInfoOtpAuth> =
        call("cardInfoOtpAuth", CardInfoOtpAuth::class.java, body)

    /**
     * The sequence number goes out as a JSON string under the key recallOtpSequenceNumber.
     */
    override suspend fun cardInfoOtpIssuance(recallOtpSequenceNumber: String): Resource<CardInfoOtpIssuance> =
        call("cardInfoOtpIssuance", CardInfoOtpIssuance::class.java, mapOf("recallOtpSequenceNumber" to recallOtpSequenceNumber))

    override suspend fun identityOtpDestination(): Resource<IdentityOtpDestination> = call("identityOtpDestination", IdentityOtpDestination::class.java)

    override suspend fun identityOtpIssuance(body: IdentityOtpIssuanceRequest): Resource<IdentityOtpIssuance> =
        call("identityOtpIssuance", IdentityOtpIssuance::class.java, body)

    override suspend fun identityOtpAuth(body: IdentityOtpAuthRequest): Resource<IdentityOtpAuth> =
        call("identityOtpAuth", IdentityOtpAuth::class.java, body)

    override suspend fun appLoginMethod(body: LoginMethodRequest): Resource<AppLoginMethod> =
        call("appLoginMethod", AppLoginMethod::class.java, body)

    override suspend fun pointInquiry(): Resource<PointInquiry> = call("pointInquiry", PointInquiry::class.java)

    override suspend fun pointExchangeInquiry(): Resource<PointExchangeInquiry> = call("pointExchangeInquiry", PointExchangeInquiry::class.java)

    /**
     * inquiryRevolving is sent as a JSON string under its own name.
     */
    override suspend fun creditDetailsInquiry(inquiryRevolving: String): Resource<CreditDetailsInquiry> =
        call("creditDetailsInquiry", CreditDetailsInquiry::class.java, mapOf("inquiryRevolving" to inquiryRevolving))

    override suspend fun creditLatestInquiry(): Resource<CreditLatestInquiry> = call("creditLatestInquiry", CreditLatestInquiry::class.java)

    override suspend fun debitDetails(): Resource<DebitDetails> = call("debitDetails", DebitDetails::class.java)

    override suspend fun debitOverdraftDetails(): Resource<DebitOverdraftDetails> = call("debitOverdraftDetails", DebitOverdraftDetails::class.java)

    override suspend fun creditDetailsInquirySkip(): Resource<CreditDetailsInquirySkip> = call("creditDetailsInquirySkip", CreditDetailsInquirySkip::class.java)

    override suspend fun creditDetailsInquiryBonus(): Resource<CreditDetailsInquiryBonus> = call("creditDetailsInquiryBonus", CreditDetailsInquiryBonus::class.java)

    /**
     * yearMonth goes into the map as an Int, so it is written as a JSON number rather than a
     * string.
     */
    override suspend fun creditDetailsMonthlyDetails(yearMonth: Int?): Resource<CreditDetailsMonthlyDetails> =
        call("creditDetailsMonthlyDetails", CreditDetailsMonthlyDetails::class.java, mapOf("yearMonth" to yearMonth))

    override suspend fun creditLastUseDetailInfo(): Resource<CreditLastUseDetailInfo> = call("creditLastUseDetailInfo", CreditLastUseDetailInfo::class.java)

    override suspend fun creditLineInquiry(): Resource<CreditLineInquiry> = call("creditLineInquiry", CreditLineInquiry::class.java)

    override suspend fun campaignInquiry(): Resource<CampaignInquiry> = call("campaignInquiry", CampaignInquiry::class.java)

    override suspend fun courtesyInquiry(): Resource<CourtesyInquiry> = call("courtesyInquiry", CourtesyInquiry::class.java)

    override suspend fun pointBannerInquiry(): Resource<PointBannerInquiry> = call("pointBannerInquiry", PointBannerInquiry::class.java)

    override suspend fun googlePayRegisterInfo(): Resource<GooglePayRegisterInfo> = call("googlePayRegisterInfo", GooglePayRegisterInfo::class.java)

    override suspend fun googlePayTokenId(body: GooglePayAddTokenIdRequest): Resource<GooglePayTokenID> =
        call("googlePayTokenId", GooglePayTokenID::class.java, body)

    override suspend fun dorleRixAuth(body: DorleRixAuthRequest): Resource<DorleRixAuth> =
        call("dorleRixAuth", DorleRixAuth::class.java, body)

    override suspend fun dorleRixOtpAuth(body: DorleRixOtpAuthRequest): Resource<DorleRixOtpAuth> =
        call("dorleRixOtpAuth", DorleRixOtpAuth::class.java, body)

    /**
     * dorleRixOtpIssuance sends no argument, so its body is {}. cardInfoOtpIssuance instead sends
     * a sequence number, and identityOtpIssuance a request object.
     */
    override suspend fun dorleRixOtpIssuance(): Resource<DorleRixOtpIssuance> = call("dorleRixOtpIssuance", DorleRixOtpIssuance::class.java)

    override suspend fun dorleRixOtpServiceStatus(): Resource<DorleRixOTPServiceStatus> = call("dorleRixOtpServiceStatus", DorleRixOTPServiceStatus::class.java)

    override suspend fun dorleRixAuthSetting(body: DorleRixAuthSettingRequest): Resource<DorleRixAuthSetting> =
        call("dorleRixAuthSetting", DorleRixAuthSetting::class.java, body)

    override suspend fun dorleRixReleaseResponse(body: DorleRixReleaseRequest): Resource<DorleRixReleaseResponse> =
        call("dorleRixReleaseResponse", DorleRixReleaseResponse::class.java, body)

    override suspend fun dorleRixNumberIssuance(body: DorleRixNumberIssuanceRequest): Resource<DorleRixNumberIssuance> =
        call("dorleRixNumberIssuance", DorleRixNumberIssuance::class.java, body)

    override suspend fun dorleRixCalraRaInquiry(): Resource<DorleRixCalraRaInquiry> = call("dorleRixCalraRaInquiry", DorleRixCalraRaInquiry::class.java)

    /**
     * customerNum is sent as a JSON string under its own name.
     */
    override suspend fun accountDataInquiry(customerNum: String): Resource<AccountDataInquiry> =
        call("accountDataInquiry", AccountDataInquiry::class.java, mapOf("customerNum" to customerNum))

    override suspend fun switchTransferInfo(): Resource<SwitchTransferInfoResponse> = call("switchTransferInfo", SwitchTransferInfoResponse::class.java)

    override suspend fun operationRecord(body: OperationRecordRequest): Resource<OperationRecord> =
        call("operationRecord", OperationRecord::class.java, body)

    override suspend fun campaignRelease(body: CampaignReleaseRequest): Resource<CampaignRelease> =
        call("campaignRelease", CampaignRelease::class.java, body)

    override suspend fun notificationHistoryInfo(): Resource<NotificationHistoryInfo> = call("notificationHistoryInfo", NotificationHistoryInfo::class.java)

    override suspend fun emergencyInfo(): Resource<EmergencyInfo> = call("emergencyInfo", EmergencyInfo::class.java)

    override suspend fun readInformation(body: ReadInformationRequest): Resource<ReadInformation> =
        call("readInformation", ReadInformation::class.java, body)

    override suspend fun externalSiteOnetimeTokenIssuance(): Resource<ExternalSiteOnetimeTokenIssuance> = call("externalSiteOnetimeTokenIssuance", ExternalSiteOnetimeTokenIssuance::class.java)

    override suspend fun sqrcAuth(body: SQRCAuthRequest): Resource<SQRCAuth> =
        call("sqrcAuth", SQRCAuth::class.java, body)

    /**
     * A new endpoint needs an override like these, with a string literal naming its path and a
     * response class extending BaseResponseBody. Any custom adapter its fields need goes into the
     * Moshi builder above.
     */
    override suspend fun jSecureRegisterSetting(body: JSecureRegisterSettingRequest): Resource<JSecureRegisterSetting> =
        call("jSecureRegisterSetting", JSecureRegisterSetting::class.java, body)

    private companion object {
        // This is parsed once and shared by every request, and toRequestBody encodes each JSON
        // string in the utf-8 charset given here.
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
