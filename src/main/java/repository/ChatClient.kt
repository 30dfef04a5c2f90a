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
import app.model.UsageTimeSpan

/**
 * Chat contract; most calls return Resource, but getPresence and isTyping return values directly.
 */
interface ChatClient {
    suspend fun loadMessages(): Resource<SecurityLevelInfo>
    suspend fun sendMessage(category: NoticeCategory): Resource<SafetySetting>
    suspend fun loadThreads(): Resource<AccountLinkRelease2>
    suspend fun openThread(span: UsageTimeSpan): Resource<AccountDataInquiry2>
    suspend fun markRead(method: CertificationMethod): Resource<JSecureRegisterSettingResult>
    suspend fun sendReaction(update: SettingsUpdate): Resource<SafetySetting>
    suspend fun isTyping(): Boolean
    suspend fun getPresence(): AccountDataInquiry2
    /**
     * Presence is written through Resource, but read back as a plain value.
     */
    suspend fun setPresence(online: Boolean): Resource<Unit>
}
