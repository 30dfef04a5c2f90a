/*
 * Issuance-side service errors, namely issue limit reached, OTP authentication lock and cumulative
 * issue limit exceeded, each wrapping the ServiceStatus3 it was raised with.
 */
package app.auth.state

import app.model.ServiceStatus3

/**
 * As data classes, equality depends on the case and its serviceStatus together, and the sealed
 * parent lets a when cover all three cases without else.
 */
sealed class IssuanceStatusState : ServiceStatusHolder() {

    //--------------------------------------------------------------------------
    // 発行限度回数
    //--------------------------------------------------------------------------

    data class IssuanceLimitReached(
            override val serviceStatus: ServiceStatus3
    ) : IssuanceStatusState()

    //--------------------------------------------------------------------------
    // OTP認証ロック
    //--------------------------------------------------------------------------

    data class OTPAuthLock(
            override val serviceStatus: ServiceStatus3
    ) : IssuanceStatusState()

    //--------------------------------------------------------------------------
    // 累計発行可能回数超過
    //--------------------------------------------------------------------------

    data class TotalIssuanceLimitExceeded(
            override val serviceStatus: ServiceStatus3
    ) : IssuanceStatusState()

}
