package repository

import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.model.AccountLinkRelease2
import app.model.CertificationMethod
import app.model.JSecureRegisterSettingResult
import app.model.NoticeCategory
import app.model.SafetySetting
import app.model.SecurityLevelInfo
import app.model.SettingsUpdate
import app.model.UsageInquiryType
import app.model.UsageTimeSpan
import app.model.UseLimitInfo

interface ChatClient {
    suspend fun getSecurityLevel(): Resource<SecurityLevelInfo?>
    suspend fun getSafetySetting(category: NoticeCategory): Resource<SafetySetting?>
    suspend fun updateAccountLink(): Resource<AccountLinkRelease2?>
    suspend fun getAccountDataInquiry(timeSpan: UsageTimeSpan): Resource<AccountDataInquiry2?>
    suspend fun updateJSecureRegisterSetting(certificationMethod: CertificationMethod): Resource<JSecureRegisterSettingResult?>
    suspend fun updateSafetySetting(settingsUpdate: SettingsUpdate): Resource<SafetySetting?>
    suspend fun isTyping(): Boolean
    /**
     * Returns the same type as getAccountDataInquiry, but takes no time span and has no Resource
     * wrapper, so failure can only surface as null or an exception.
     */
    suspend fun getPresence(): AccountDataInquiry2?
    suspend fun setPresence(online: Boolean): Resource<Unit?>

    /**
     * Keyed by UsageInquiryType, whereas getAccountDataInquiry is keyed by UsageTimeSpan.
     */
    suspend fun fetchUsage(type: UsageInquiryType): Resource<UseLimitInfo?>
}
