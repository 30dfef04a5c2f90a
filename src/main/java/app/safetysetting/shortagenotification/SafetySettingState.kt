/*
 * Holds the safety setting screen state: two remote Resources, an optional notification settings
 * list and a transparent-loading flag, plus checks over those Resources. isAllSettled is true only
 * when neither safetySetting nor accountDataInquiry is Resource.Empty, so any other value, an
 * error included, counts as settled.
 */
package app.safetysetting.shortagenotification

import app.auth.state.Resource
import app.auth.state.ServiceStatusFailure
import app.auth.state.containsAny
import app.model.AccountDataInquiry2
import app.model.NotificationSettings
import app.model.SafetySetting
import app.model.isDisplayableError
import ui.core.MviState
import app.auth.state.error

/**
 * データクラスの本クラスは画面の状態を表す。
 */
data class SafetySettingState(
    val safetySetting: Resource<SafetySetting?> = Resource.Empty,
    val accountDataInquiry: Resource<AccountDataInquiry2> = Resource.Empty,
    val notificationSettingsList: List<NotificationSettings>? = null,
    val isTransparentLoading: Boolean = false,
) : MviState {

    /**
     * アカウント照会APIがエラーであるかを判定する。
     */
    fun hasAccountDataInquiryError(): Boolean =
        accountDataInquiry.error?.let {
            // An error counts only when isDisplayableError accepts it and it is neither
            // RequestLimited nor NotLinked; when there is no error the result is false.
            isDisplayableError(it) && it !is ServiceStatusFailure.RequestLimited && it !is ServiceStatusFailure.NotLinked
        } ?: false

    /**
     * データソースが全て確定したかどうかを返す。
     */
    fun isAllSettled(): Boolean = !Resource.Empty.containsAny(
        safetySetting,
        accountDataInquiry
    )

}
