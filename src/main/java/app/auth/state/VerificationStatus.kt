/*
 * Verification errors: a failed attempt, the failure limit exceeded, an OTP authentication lock
 * and any other error, each wrapping the ServiceStatus3 it arose with.
 */
package app.auth.state

import app.model.ServiceStatus3

/**
 * Its OTPAuthLock is a separate type from IssuanceStatusState.OTPAuthLock, so instances of the two
 * never compare equal and a when must name the right parent; because the class is sealed, all four
 * cases can be matched without else.
 */
sealed class VerificationStatus : ServiceStatusHolder() {

    //--------------------------------------------------------------------------
    // 認証失敗
    //--------------------------------------------------------------------------

    data class VerificationFailed(
            override val serviceStatus: ServiceStatus3
    ) : VerificationStatus()

    //--------------------------------------------------------------------------
    // 失敗回数上限
    //--------------------------------------------------------------------------

    data class FailureLimitExceeded(
            override val serviceStatus: ServiceStatus3
    ) : VerificationStatus()

    //--------------------------------------------------------------------------
    // その他エラー
    //--------------------------------------------------------------------------

    data class OtherError(
            override val serviceStatus: ServiceStatus3
    ) : VerificationStatus()

    //--------------------------------------------------------------------------
    // OTP認証ロック
    //--------------------------------------------------------------------------

    data class OTPAuthLock(
            override val serviceStatus: ServiceStatus3
    ) : VerificationStatus()

}
