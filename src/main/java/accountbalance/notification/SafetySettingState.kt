/*
 * Holds the safety setting screen's state and derives loading and recoverable-error flags from its
 * two resources.
 */
package accountbalance.notification

import app.auth.state.Resource
import app.auth.state.ServiceStatusFailure
import app.model.AccountDataInquiry2
import app.model.isDisplayableError
import app.model.NotificationSettings
import app.model.SafetySetting
import ui.core.MviState
import app.auth.state.error

data class SafetySettingState(
    val safetySetting: Resource<SafetySetting?> = Resource.Empty,
    val accountDataInquiry: Resource<AccountDataInquiry2> = Resource.Empty,
    val notificationSettingsList: List<NotificationSettings>? = null,
    val isTransparentLoading: Boolean = false
) : MviState {
    /**
     * True only when the account inquiry error is displayable and is neither RequestLimited nor
     * NotLinked; when getOrError() gives null, the chain falls back to false.
     */
    fun hasRecoverableError(): Boolean {
        return accountDataInquiry.getOrError()?.let { isDisplayableError(it) }
            ?.and(accountDataInquiry.error !is ServiceStatusFailure.RequestLimited)
            ?.and(accountDataInquiry.error !is ServiceStatusFailure.NotLinked) ?: false
    }

    /**
     * Loading lasts while either resource is still Empty.
     */
    fun isLoading(): Boolean = safetySetting is Resource.Empty || accountDataInquiry is Resource.Empty
}
