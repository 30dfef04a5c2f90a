/*
 * Holds the credit home screen state as one immutable value and derives display decisions from it.
 * Each fetched section is a Resource, and the predicates sort sections by whether they are
 * Success2, Failure or Empty. Login-based checks read loginAuthInfo and its appServiceData. Local
 * flags such as alreadyOpenedNotificationList and isAccountDataReLoading change those results.
 * pointInquiry is handled more loosely than the other sections, because hasAppError decides
 * whether its error counts at all.
 */
package app.credit.home

import extensions.hasServices
import extensions.isAccountType
import app.auth.state.Resource
import app.auth.state.containsAny
import app.home.cards.CircleProgressState
import app.home.cards.HomeBSafeSetCardInfo
import app.home.cards.HomeCardInfo
import app.home.cards.SafeSettingCircleProgressStatus
import app.model.AccountDataInquiry2
import app.model.AccountType
import app.model.ApiErrorCode
import app.model.CourtesyStatus
import app.model.LatestUsage
import app.model.LoginAuth
import app.model.NotificationHistory
import app.model.PaymentHistory
import app.model.PointInquiryData
import app.model.RecommendationInfo
import app.model.SafetySetting
import app.model.SecurityLevelInfo
import app.model.ServiceMenuType
import app.model.UseLimitInfo
import app.model.WebFinanceMenuSettings
import app.util.CommonUtils
import app.auth.state.ServiceError
import ui.core.MviState

/**
 * The defaults set the starting picture: most fetched sections start Empty, which keeps
 * isContentReady false, while webViewMainSession and the safety resources start as Success2, so
 * they block neither readiness nor isSafetyDataLoaded.
 */
data class CreditHomeState(
    val loginAuthInfo: LoginAuth? = null,
    val tabIndex: Int? = null,
    val isAccountDataReLoading: Boolean = false,
    val alreadyOpenedNotificationList: Boolean = false,
    val paymentHistory: Resource<PaymentHistory> = Resource.Empty,
    val topics: List<RecommendationInfo> = emptyList(),
    val webFinanceMenuSettings: Resource<WebFinanceMenuSettings> = Resource.Empty,
    val pointInquiry: Resource<PointInquiryData?> = Resource.Empty,
    val courtesyStatus: Resource<CourtesyStatus?> = Resource.Empty,
    val latestUsage: Resource<LatestUsage> = Resource.Empty,
    val accountData: Resource<AccountDataInquiry2> = Resource.Empty,
    val webViewMainSession: Resource<Unit> = Resource.Success2(Unit),
    val securityLevelData: Resource<SecurityLevelInfo?> = Resource.Success2(null),
    val safetySettingCircleState: SafeSettingCircleProgressStatus? = null,
    val safetySetting: Resource<SafetySetting?> = Resource.Success2(null),
    val updateSafetySetting: Resource<SafetySetting?> = Resource.Success2(null),
    val willResetTab: Boolean = false,
    val isOverlayDisplayed: Boolean = false,
    val isNoticeDialogShown: Boolean = false,
    val notices: Resource<NotificationHistory> = Resource.Empty,
    val useLimit: Resource<UseLimitInfo?> = Resource.Empty,
    val circleProgressStatus: CircleProgressState = CircleProgressState.LOADING,
    val usageCardInfo: HomeCardInfo? = null,

    // ローディング表示用
    val homeBSafeSetCardInfoForLoading: HomeBSafeSetCardInfo = HomeBSafeSetCardInfo(),
) : MviState {

    // True only for a NORMAL account whose login also carries the API_SPAP_USAGE_RESTRICTION
    // service; both checks are extension calls on the nullable loginAuthInfo.
    fun isSpapUsageRestricted() =
            loginAuthInfo.isAccountType(AccountType.NORMAL) &&
                    loginAuthInfo.hasServices(ServiceMenuType.API_SPAP_USAGE_RESTRICTION)

    // Any null along the chain yields false; otherwise the offer service list must contain exactly
    // the id financeReplaceMenuMypage.
    fun hasMypageMenuReplaced() =
            loginAuthInfo?.appServiceData?.offerServiceIdList?.contains("financeReplaceMenuMypage") ?: false

    // 表示するために必要な 全データ取得チェック
    fun isAllDataLoaded() =
        paymentHistory is Resource.Success2 &&
            webFinanceMenuSettings is Resource.Success2 &&
            // 取得済み、またはアプリエラーでなければTrue
            (pointInquiry is Resource.Success2 || !hasAppError()) &&
            courtesyStatus is Resource.Success2 &&
            latestUsage is Resource.Success2

    // Looks only for Failure: a Failure in either safetySetting or securityLevelData makes this
    // true, while Empty or Success2 in both makes it false.
    fun isSafetyLoading() =
            safetySetting is Resource.Failure || securityLevelData is Resource.Failure

    // 取得中データが一つでもあるかどうか
    fun isAnyLoading() =
            paymentHistory is Resource.Failure ||
            webFinanceMenuSettings is Resource.Failure ||
            hasAppError() ||
            courtesyStatus is Resource.Failure ||
            latestUsage is Resource.Failure

    /**
     * Ready when no section failed and none is still Empty; isAccountDataReLoading overrides the
     * other checks, so the content counts as ready during an account data reload.
     */
    fun isContentReady() = !isAnyLoading() && !Resource.Empty.containsAny(
                                                                                         paymentHistory,
                                                                                         topics,
                                                                                         webFinanceMenuSettings,
                                                                                         pointInquiry,
                                                                                         courtesyStatus,
                                                                                         latestUsage,
                                                                                         webViewMainSession
                                                                                     ) ||
            isAccountDataReLoading

    // True only when pointInquiry yields an error that is neither ServiceError.Abnormal nor one of
    // API_CLOSED, INVALID_PARAMETERS, SERVICE_UNAVAILABLE or UNEXPECTED; no error gives false. For
    // example, an Abnormal error returns false, so isAllDataLoaded still passes and isAnyLoading
    // ignores it, while an error outside that list makes isAnyLoading true.
    fun hasAppError() =
        pointInquiry.getError()?.run { this !is ServiceError.Abnormal && !CommonUtils.isErrorOfType(this, ApiErrorCode.API_CLOSED, ApiErrorCode.INVALID_PARAMETERS, ApiErrorCode.SERVICE_UNAVAILABLE, ApiErrorCode.UNEXPECTED)
    } ?: false

    // Index 1 counts as the first tab; null or any other index gives false.
    fun isFirstTab() = tabIndex == 1

    /**
     * The login has news the notice icon has not been tapped for since.
     */
    fun hasUnreadNotice() =
            loginAuthInfo?.appServiceData?.hasNewNotification == true && !alreadyOpenedNotificationList

    /**
     * Only credit (NORMAL) cards have a use limit.
     */
    fun isUseLimitTarget() = loginAuthInfo.isAccountType(AccountType.NORMAL)

    /**
     * The account data was fetched once (with or without success) and no reload is running.
     */
    fun isBankAccountReloadable() = accountData !is Resource.Empty && !isAccountDataReLoading

    // Checks the three safety resources for Empty only, so Failure still counts as loaded; since
    // all three default to Success2(null), this stays true until one of them is set to Empty.
    fun isSafetyDataLoaded() =
            !Resource.Empty.containsAny(securityLevelData, safetySetting, updateSafetySetting)
}
