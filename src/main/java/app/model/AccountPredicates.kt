/*
 * Sorts service errors and account-inquiry results into yes/no checks, and adds two small
 * formatting and input helpers. The error predicates build on each other: isGeneralError means any
 * error that is not retryable, fatal, rate-limited, auth-required or not-linked.
 * isDisplayableError, isAccountDataActionable and isAccountInquiryDone then combine it with
 * explicit subtype checks. Changing one category therefore moves errors into or out of the general
 * group.
 */
package app.model

import app.auth.state.ServiceError
import app.auth.state.ServiceError.Abnormal
import app.auth.state.ServiceError.ApiError
import app.auth.state.ServiceError.NoData
import app.auth.state.ServiceError.NoNetwork
import app.auth.state.Resource
import app.auth.state.data
import app.auth.state.error
import app.auth.state.Resource.Failure
import app.auth.state.Resource.Success
import app.auth.state.ServiceStatusFailure.AccountInquiryServiceError
import app.auth.state.ServiceStatusFailure.AuthorizationRequired
import app.auth.state.ServiceStatusFailure.AutoCancelNotProvidable
import app.auth.state.ServiceStatusFailure.AutoCancelProvidable
import app.auth.state.ServiceStatusFailure.InternalServerError
import app.auth.state.ServiceStatusFailure.NotEligible
import app.auth.state.ServiceStatusFailure.NotLinked
import app.auth.state.ServiceStatusFailure.RequestLimited
import app.auth.state.ServiceStatusFailure.RequestTimeout
import app.auth.state.containsAny
import app.util.CommonUtils.getErrorType
import app.model.AuthStep.Complete
import app.model.AuthStep.Intro
import app.model.AuthStep.Verify
import app.model.AccountLinkStatus
import app.model.AuthMethod3
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthNecessity
import java.text.NumberFormat
import java.util.Locale

/**
 * True when data is null, the amount is null, or it is exactly 0; any other value gives false,
 * negative ones included.
 */
fun isAmountUnset(data: CourtesySystemData2?): Boolean {
    val amount = data?.nextRankApplyUsageAmount
    return amount == null || amount == 0L
}

/**
 * Only an ApiError can match, and only when getErrorType reports one of these four codes.
 */
fun isSessionRelatedError(error: ServiceError?): Boolean =
    error is ApiError &&
        getErrorType(error).containsAny(
            ApiErrorCode.APP_VERSION_ERROR,
            ApiErrorCode.SESSION_EXPIRED,
            ApiErrorCode.LOGIN_METHOD_RESET,
            ApiErrorCode.USER_ID_EXPIRED,
        )

@JvmName("isFatalError")
fun ServiceError?.isFatalError(): Boolean {
    if (this is AutoCancelNotProvidable || this is NotEligible) {
        return true
    }
    if (this is InternalServerError || this is AccountInquiryServiceError) {
        return true
    }
    if (this is Abnormal) {
        return true
    }
    if (this is ApiError && getErrorType(this).containsAny(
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
fun ServiceError?.isAuthRequired(): Boolean =
    this is RequestTimeout || this.containsAny(NoData, NoNetwork)

@JvmName("isRetryableError")
fun ServiceError?.isRetryableError(): Boolean =
    this is AutoCancelProvidable || this is AuthorizationRequired

@JvmName("isGeneralError")
fun ServiceError?.isGeneralError(): Boolean =
    !isRetryableError() &&
        !isFatalError() &&
        this !is RequestLimited &&
        !isAuthRequired() &&
        this !is NotLinked

@JvmName("isDisplayableError")
fun isDisplayableError(appError: ServiceError): Boolean =
    appError is RequestLimited || appError.isGeneralError()

@JvmName("isAccountRegistered")
fun isAccountRegistered(accountData: Resource<AccountDataInquiry2>): Boolean {
    val linkClass = accountData.data?.accountLinkClass
    // AuthStep.Failure, and the two retryable error types, also count as registered alongside these
    // link states.
    val isCompletedState = linkClass == Intro || linkClass == Verify || linkClass == Complete
    // With no data, linkClass is null, so only the two error types can make this true.
    return isCompletedState ||
        linkClass == AuthStep.Failure ||
        accountData.error is AutoCancelProvidable ||
        accountData.error is AuthorizationRequired
}

@JvmName("isAccountLinked")
fun LoginAuth?.isAccountLinked(): Boolean =
    this?.accountData?.accountLinkClass == AccountLinkStatus.ACCOUNT_LINKED

@JvmName("isBlankZeroAmount")
fun CourtesySystemData2?.isBlankZeroAmount(): Boolean =
    this?.nextRankApplyUsageAmount == 0L &&
        this?.nextRankApplyUsageAmountTitle.isNullOrEmpty()

@JvmName("isAccountDataActionable")
fun isAccountDataActionable(accountData: Resource<AccountDataInquiry2?>): Boolean =
    accountData.error?.let { error ->
        error is RequestLimited || error.isAuthRequired() || error.isGeneralError()
    } ?: false

@JvmName("needsAuthSetting")
fun needsAuthSetting(localDorleRixAuthType: AuthMethod3, authTypeUiState: AuthNecessity): Boolean =
    localDorleRixAuthType != AuthMethod3.NO_ADD_AUTH || authTypeUiState != AuthNecessity.NO_NEEDED_AUTH

@JvmName("hasDisplayableStatus")
fun LoginAuth?.hasDisplayableStatus(): Boolean =
    this?.accountData?.accountLinkClass?.let { it != AccountLinkStatus.NOT_APPLICABLE } == true

/**
 * Success counts only when the link class is Complete or AuthStep.Failure; any state other than
 * Success or Failure, or a null receiver, gives false.
 */
@JvmName("isAccountDataPending")
fun Resource<AccountDataInquiry2?>?.isAccountDataPending(): Boolean =
    when (this) {
        is Success -> data?.accountLinkClass.let { it == Complete || it == AuthStep.Failure }
        is Failure -> error.let { error ->
            error.isRetryableError() ||
                error.isFatalError() ||
                error is RequestLimited ||
                error.isAuthRequired()
        }
        else -> false
    }

@JvmName("isAccountInquiryDone")
fun isAccountInquiryDone(accountDataInquiry: Resource<AccountDataInquiry2>): Boolean =
    when (accountDataInquiry) {
        is Success -> true
        else -> accountDataInquiry.error?.let { error ->
            !isDisplayableError(error) ||
                error is RequestLimited ||
                error is NotLinked
        } ?: false
    }

@JvmName("formatAmount")
fun Long?.formatAmount(defaultValue: String = ""): String =
    this?.let { value ->
        NumberFormat.getNumberInstance(Locale.US).format(value)
    } ?: defaultValue

@JvmName("isValidNumericCode")
fun String.isValidNumericCode(): Boolean =
    Regex("^[0-9]+$").matches(this) && length <= 6 || isEmpty()
