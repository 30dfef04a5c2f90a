/*
 * Holds the home screen's immutable MVI state and works out from its resources whether data is
 * loaded, failed or still pending. Most data resources start Empty. The web session and safety
 * resources start as Success, so by default they count as neither pending nor failed. The derived
 * checks read several resources together, so changing any default shifts their results. Point
 * inquiry errors are split between hasAppError and getDisplayableError.
 */
package debit.home

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.containsAny
import app.home.cards.SafeSettingCircleProgressStatus
import app.model.AccountDataInquiry2
import app.model.AccountLinkStatus
import app.model.ApiErrorCode
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import app.model.LoginAuth
import app.model.PointInquiryData
import app.model.RecommendationInfo
import app.model.SafetySetting
import app.model.SecurityLevelInfo
import app.model.CourtesyStatus
import ui.core.MviState
import app.util.CommonUtils

/**
 * Instances are replaced with copy rather than changed in place, as pointAreaTappedTask2 does when
 * it stores a new web session result.
 */
data class State(
    val tabIndex: Int = 0,
    val loginAuth: LoginAuth? = null,
    val isAccountDataReLoading: Boolean = false,
    val alreadyOpenedNotificationList: Boolean = false,

    val paymentHistory: Resource<DebitPaymentHistory> = Resource.Empty,
    val overdraftHistory: Resource<DebitOverdraftHistory> = Resource.Empty,
    val topics: List<RecommendationInfo> = listOf(),
    val pointInquiry: Resource<PointInquiryData?> = Resource.Empty,
    val courtesyStatus: Resource<CourtesyStatus?> = Resource.Empty,

    val accountData: Resource<AccountDataInquiry2?> = Resource.Empty,
    val webViewMainSession: Resource<Unit> = Resource.Success(Unit),
    val safetySetting: Resource<SafetySetting?> = Resource.Success(null),
    val updateSafetySetting: Resource<SafetySetting?> = Resource.Success(null),
    val securityLevelData: Resource<SecurityLevelInfo?> = Resource.Success(null),

    val safetySettingCircleState: SafeSettingCircleProgressStatus? = null,

    val willResetTab: Boolean = false,
    val isOverlayDisplayed: Boolean = false,
) : MviState {
    /**
     * True if either history has menu entries. Otherwise, when loginAuth or its account data is
     * null, comparing null with NOT_APPLICABLE also gives true.
     */
    fun hasContent(): Boolean {
        if (paymentHistory.getData()?.detailMenuList.orEmpty().isNotEmpty()) return true
        if (overdraftHistory.getData()?.detailMenuList.orEmpty().isNotEmpty()) return true
        return loginAuth?.accountData?.accountLinkClass != AccountLinkStatus.NOT_APPLICABLE
    }

    val isFirstTab: Boolean
        get() {
            return tabIndex == 1
        }

    /**
     * Payment history, overdraft history and courtesy status must all be Success, while the point
     * inquiry may still be pending or hold a displayable error.
     */
    fun isAllLoaded(): Boolean {
        if (paymentHistory !is Resource.Success) return false
        if (overdraftHistory !is Resource.Success) return false
        if (pointInquiry !is Resource.Success && hasAppError()) return false
        if (courtesyStatus !is Resource.Success) return false
        return true
    }

    /**
     * True while any of the three safety resources is Empty. With their Success(null) defaults
     * this starts out false.
     */
    val isSafetyDataPending: Boolean
        get() = Resource.Empty.containsAny(securityLevelData, safetySetting, updateSafetySetting)

    /**
     * A point inquiry failure counts only when hasAppError is true, so a displayable point error
     * alone never makes this true.
     */
    fun hasError(): Boolean {
        if (paymentHistory is Resource.Failure) return true
        if (overdraftHistory is Resource.Failure) return true
        if (hasAppError()) return true
        if (courtesyStatus is Resource.Failure) return true
        if (securityLevelData is Resource.Failure) return true
        return false
    }

    val needsEffectOverlay: Boolean
        get() {
            val has =
                Resource.Empty.containsAny(paymentHistory, overdraftHistory, webViewMainSession, topics, pointInquiry, courtesyStatus)
            // Example: paymentHistory is Empty and nothing has failed, which gives true. If
            // overdraftHistory then fails it gives false, unless account data is reloading, which
            // always forces true.
            return (!hasError() && has) || isAccountDataReLoading
        }

    // True when the point inquiry failed with an error that is neither abnormal nor one of the known API error codes
    private fun hasAppError(): Boolean {
        // For each non-null error exactly one of two things holds: hasAppError is true, or
        // getDisplayableError returns that error.
        return when (val error = pointInquiry.getError()) {
            null -> false
            is ServiceError.Abnormal -> false
            else -> !CommonUtils.isErrorOfType(
                error,
                ApiErrorCode.API_CLOSED,
                ApiErrorCode.INVALID_PARAMETERS,
                ApiErrorCode.SERVICE_UNAVAILABLE,
                ApiErrorCode.UNEXPECTED
            )
        }
    }

    // The point inquiry error when it is abnormal or one of the known API error codes, otherwise null
    fun getDisplayableError(): ServiceError? {
        return when (val error = pointInquiry.getError()) {
            null -> null
            is ServiceError.Abnormal -> error
            else -> when {
                CommonUtils.isErrorOfType(
                    error,
                    ApiErrorCode.API_CLOSED,
                    ApiErrorCode.INVALID_PARAMETERS,
                    ApiErrorCode.SERVICE_UNAVAILABLE,
                    ApiErrorCode.UNEXPECTED
                ) -> error

                else -> null
            }
        }
    }
}
