package app.model

import app.auth.state.ServiceError
import app.auth.state.ServiceError.Abnormal
import app.auth.state.ServiceError.ApiError
import app.auth.state.ServiceError.NoData
import app.auth.state.ServiceError.NoNetwork
import app.auth.state.ServiceStatus
import app.auth.state.ServiceStatus.Failure
import app.auth.state.ServiceStatus.Success2
import app.auth.state.ServiceStatusFailure.AccountInquiryServiceError
import app.auth.state.ServiceStatusFailure.AuthorizationRequired
import app.auth.state.ServiceStatusFailure.AutoCancelNotProvidable
import app.auth.state.ServiceStatusFailure.AutoCancelProvidable
import app.auth.state.ServiceStatusFailure.InternalServerError
import app.auth.state.ServiceStatusFailure.NotEligible
import app.auth.state.ServiceStatusFailure.NotLinked
import app.auth.state.ServiceStatusFailure.RequestLimited
import app.auth.state.ServiceStatusFailure.RequestTimeout
import app.auth.state.isOf
import app.error.apiErrorCode
import app.model.PayAccountLinkClass.Complete
import app.model.PayAccountLinkClass.Intro
import app.model.PayAccountLinkClass.LinkFailure
import app.model.PayAccountLinkClass.Verify
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthNecessity
import java.text.NumberFormat
import java.util.Locale

fun isAmountUnset(data: CourtesySystemData2?): Boolean {
    val amount = data?.nextRankApplyUsageAmount
    return amount == null || amount == 0L
}

fun isSessionRelatedError(error: ServiceError?): Boolean =
    error is ApiError &&
        apiErrorCode(error).isOf(
            ApiErrorCode.APP_VERSION_ERROR,
            ApiErrorCode.SESSION_EXPIRED,
            ApiErrorCode.LOGIN_METHOD_RESET,
            ApiErrorCode.USER_ID_EXPIRED,
        )

@JvmName("isFatalError")
fun ServiceError?.asFatalError(): Boolean {
    // Any error matching one of these checks is fatal, so asGeneralError excludes it.
    if (this is AutoCancelNotProvidable || this is NotEligible) {
        return true
    }
    if (this is InternalServerError || this is AccountInquiryServiceError) {
        return true
    }
    if (this is Abnormal) {
        return true
    }
    if (this is ApiError && apiErrorCode(this).isOf(
            ApiErrorCode.API_CLOSED,
            ApiErrorCode.INVALID_PARAMETERS,
            ApiErrorCode.UNEXPECTED,
        )
    ) {
        return true
    }
    return false
}

@JvmName("isAuthRequired")
fun ServiceError?.asAuthRequired(): Boolean =
    this is RequestTimeout || this.isOf(NoData, NoNetwork)

@JvmName("isRetryableError")
fun ServiceError?.asRetryable(): Boolean =
    this is AutoCancelProvidable || this is AuthorizationRequired

/**
 * General means none of the other categories: not retryable, fatal, auth-required, rate-limited or
 * not-linked. Adding a new category means excluding it here too.
 */
@JvmName("isGeneralError")
fun ServiceError?.asGeneralError(): Boolean =
    !asRetryable() &&
        !asFatalError() &&
        this !is RequestLimited &&
        !asAuthRequired() &&
        this !is NotLinked

/**
 * Rate limiting is shown to the user even though it is not a general error.
 */
@JvmName("isDisplayableError")
fun asDisplayable(appError: ServiceError): Boolean =
    appError is RequestLimited || appError.asGeneralError()

@JvmName("isAccountRegistered")
fun asRegistered(accountData: ServiceStatus<AccountDataInquiry2>): Boolean {
    val linkClass = accountData.data?.payAccountLinkClass
    // LinkFailure, and the two retryable error types, also count as registered alongside these
    // link states.
    val isCompletedState = linkClass == Intro || linkClass == Verify || linkClass == Complete
    return isCompletedState ||
        linkClass == LinkFailure ||
        accountData.error is AutoCancelProvidable ||
        accountData.error is AuthorizationRequired
}

@JvmName("isAccountLinked")
fun LoginAuth?.asAccountLinked(): Boolean =
    this?.accountData?.accountLinkClass == AccountLinkClass.ACCOUNT_LINKED

@JvmName("isBlankZeroAmount")
fun CourtesySystemData2?.asBlankZeroAmount(): Boolean =
    this?.nextRankApplyUsageAmount == 0L &&
        this?.nextRankApplyUsageAmountTitle.isNullOrEmpty()

/**
 * A null error means false, so a successful inquiry is never actionable.
 */
@JvmName("isAccountDataActionable")
fun asActionable(accountData: ServiceStatus<AccountDataInquiry2>): Boolean =
    accountData.error?.let { error ->
        error is RequestLimited || error.asAuthRequired() || error.asGeneralError()
    } ?: false

@JvmName("needsAuthSetting")
fun asSettingNeeded(localDorleRixAuthType: PayAuthType, authTypeUiState: AuthNecessity): Boolean =
    localDorleRixAuthType != PayAuthType.NO_ADD_AUTH || authTypeUiState != AuthNecessity.NO_NEEDED_AUTH

@JvmName("hasDisplayableStatus")
fun LoginAuth?.asDisplayable(): Boolean =
    this?.accountData?.accountLinkClass?.let { it != AccountLinkClass.NOT_APPLICABLE } == true

/**
 * Success counts only when the link class is Complete or LinkFailure; any state other than
 * Success2 or Failure, or a null receiver, gives false.
 */
@JvmName("isAccountDataPending")
fun ServiceStatus<AccountDataInquiry2>?.asPending(): Boolean =
    when (this) {
        is Success2 -> data?.payAccountLinkClass.let { it == Complete || it == LinkFailure }
        is Failure -> error.let { error ->
            error.asRetryable() ||
                error.asFatalError() ||
                error is RequestLimited ||
                error.asAuthRequired()
        }
        else -> false
    }

@JvmName("isAccountInquiryDone")
fun asInquiryDone(accountDataInquiry: ServiceStatus<AccountDataInquiry2>): Boolean =
    when (accountDataInquiry) {
        is Success2 -> true
        else -> accountDataInquiry.error?.let { error ->
            !asDisplayable(error) ||
                error is RequestLimited ||
                error is NotLinked
        } ?: false
    }

/**
 * Locale.US gives comma grouping, so 1234567 becomes "1,234,567"; null gives defaultValue.
 */
@JvmName("formatAmount")
fun Long?.asAmount(defaultValue: String = ""): String =
    this?.let { value ->
        NumberFormat.getNumberInstance(Locale.US).format(value)
    } ?: defaultValue

/**
 * Because && binds tighter than ||, an empty string is valid; otherwise 1 to 6 ASCII digits, so
 * "012345" passes and "1234567" fails.
 */
@JvmName("isValidNumericCode")
fun String.asNumericCode(): Boolean =
    Regex("^[0-9]+$").matches(this) && length <= 6 || isEmpty()
