/*
 * Fetches and updates account safety settings through the JDEP API. Each raw response is turned
 * into an app model by a small mapper object passed to Resource's map or mapFlat. Two pieces of
 * state are shared across calls. The account data inquiry fills the campaign top cache, which
 * getPresence reads back. setPresence writes a Boolean slot, which isTyping reads.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.mapNotNull
import app.campaign.flows.CampaignTopFlows
import repository.ChatClient
import app.di.wrap.ValueSlot
import app.pribetra.JdepApi
import app.mapper.ModelMapper
import app.model.AccountDataInquiry2
import app.model.AccountLinkRelease2
import app.model.CertificationMethod
import app.model.JSecureRegisterSettingResult
import app.model.NoticeCategory
import app.model.OtpSendData
import app.model.SafetySetting
import app.model.SecurityLevelInfo
import app.model.SettingsUpdate
import app.model.UsageInquiryType
import app.model.UsageTimeSpan
import app.model.UseLimitInfo
import jp.co.jaldevik.my.data.api.jdep.models.request.JSecureRegisterSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.SafeSetRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.AccountLinkRelease
import jp.co.jaldevik.my.data.api.jdep.models.response.JSecureRegisterSetting
import jp.co.jaldevik.my.data.api.jdep.models.response.SafeSet
import jp.co.jaldevik.my.data.api.jdep.models.response.SecurityLevel

class SafetySettingRepositoryImpl(
    private val api: JdepApi,
    private val cache: CampaignTopFlows,
    private val flag: ValueSlot<Boolean>
) : ChatClient {

    /**
     * SecurityLevelMapper gives null when resultData or registerData is missing, and only this
     * method also applies mapNotNull to the mapped Resource.
     */
    override suspend fun getSecurityLevel(): Resource<SecurityLevelInfo?> =
        api.securityLevel().map(SecurityLevelMapper).mapNotNull()

    override suspend fun getSafetySetting(category: NoticeCategory): Resource<SafetySetting?> =
        api.safeSetById(category.code).map(SafetySetMapper)

    /**
     * Uses mapFlat rather than map, and the mapper gives null when resultData or accountData is
     * absent.
     */
    override suspend fun updateAccountLink(): Resource<AccountLinkRelease2?> =
        api.accountLinkRelease().mapFlat(AccountLinkReleaseMapper)

    /**
     * The converted inquiry is stored in the campaign top cache before it is returned, which is
     * how getPresence later gets a value without calling the API.
     */
    override suspend fun getAccountDataInquiry(timeSpan: UsageTimeSpan): Resource<AccountDataInquiry2?> =
        api.accountDataInquiry(timeSpan.code).map { re ->
            val ac = re?.resultData?.let { ModelMapper.toAccountInquiry(it) }
            // A failure while caching does not affect the returned result.
            runCatching { ac?.let { cache.campaignTopState.set(it) } }
            // A null response or missing resultData yields null here, and in that case the cache
            // write above is skipped as well.
            return@map re?.resultData?.let { ModelMapper.toAccountInquiry(it) }
        }

    override suspend fun updateJSecureRegisterSetting(certificationMethod: CertificationMethod): Resource<JSecureRegisterSettingResult?> {
        // The request is built from the certification method alone; no other account state goes
        // into it.
        val request = JSecureRegisterSettingRequest.createRequest(certificationMethod)
        return api.jSecureRegisterSetting(request).mapFlat(JSecureRegisterSettingMapper)
    }

    override suspend fun updateSafetySetting(settingsUpdate: SettingsUpdate): Resource<SafetySetting?> {
        val request = SafeSetRequest.updateSafetySetting(settingsUpdate)
        return api.updateSafeSet(request).map(SafeSetUpdateMapper)
    }

    /**
     * Reads the Boolean slot that setPresence writes.
     */
    override suspend fun isTyping(): Boolean = flag.get()

    /**
     * Returns the value held in the campaign top cache, such as one stored by
     * getAccountDataInquiry, without any API call.
     */
    override suspend fun getPresence(): AccountDataInquiry2? = cache.campaignTopState.get()

    /**
     * Wraps the slot write in Resource.ofAsync, so the caller receives a Resource rather than a
     * bare Unit.
     */
    override suspend fun setPresence(online: Boolean): Resource<Unit?> =
        Resource.ofAsync { flag.set(online) }

    /**
     * The use limit is the first individual credit line's limit and its available amount.
     */
    override suspend fun fetchUsage(type: UsageInquiryType): Resource<UseLimitInfo?> =
        api.creditLineInquiry().map { response ->
            response.resultData?.indvCrdtInfo?.firstOrNull()?.let { UseLimitInfo(it.indvCrdtCrdtLmt, it.indvUseCrdtLn) }
        }


    /**
     * Converts each registration flag in the register data with its own extension, and returns
     * null when there is no register data.
     */
    private object SecurityLevelMapper : (SecurityLevel) -> SecurityLevelInfo? {
        override fun invoke(level: SecurityLevel): SecurityLevelInfo? {
            val data = level.resultData?.registerData
            return data?.let {
                SecurityLevelInfo(
                    mailAddressRegistrationStatus = it.mailAddressRegister.toRegistrationModel(),
                    mobileRegistrationStatus = it.mobileRegister.toRegistrationModel(),
                    jsecureRegistrationStatus = it.jsecureRegister.toJSecureRegistrationStatus(),
                    normeVelPushNotificationStatus = it.fraudDetectionPushNotification.toNormeVelStatusModel()
                )
            }
        }
    }

    /**
     * Reads only accountLinkClass from accountData and converts it to the link division model.
     */
    private object AccountLinkReleaseMapper : (AccountLinkRelease) -> AccountLinkRelease2? {
        override fun invoke(re: AccountLinkRelease): AccountLinkRelease2? {
            return re.resultData?.accountData?.let {
                AccountLinkRelease2(it.accountLinkClass.toAccountLinkDivision())
            }
        }
    }

    /**
     * Takes a nullable response, so a null body maps to null instead of throwing.
     */
    private object SafetySetMapper : (SafeSet?) -> SafetySetting? {
        override fun invoke(set: SafeSet?): SafetySetting? {
            return set?.resultData?.let { ModelMapper.toSafeSetResult(it) }
        }
    }

    private object JSecureRegisterSettingMapper : (JSecureRegisterSetting) -> JSecureRegisterSettingResult? {
        override fun invoke(setting: JSecureRegisterSetting): JSecureRegisterSettingResult? {
            return setting.resultData?.let {
                // otpSendData is optional: when it is absent, the result carries null send data
                // but still keeps the agreement datetime.
                val data = it.otpSendData?.let { otp ->
                    OtpSendData(otp.sendMail, otp.sendPhoneNo)
                }
                JSecureRegisterSettingResult(data, it.oobAgreementAgreeDatetime)
            }
        }
    }

    /**
     * Performs the same ModelMapper.toSafeSetResult conversion as SafetySetMapper, applied to the
     * update response.
     */
    private object SafeSetUpdateMapper : (SafeSet?) -> SafetySetting? {
        override fun invoke(set: SafeSet?): SafetySetting? =
            set?.resultData?.let { ModelMapper.toSafeSetResult(it) }
    }
}
