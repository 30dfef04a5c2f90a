/*
 * Service errors from QR reading and use: a reading mismatch, authentication lock, illegal reading
 * and service unavailable, each wrapping only the ServiceStatus3 it arose with.
 */
package app.auth.state

import app.model.ServiceStatus3

/**
 * Equality comes from the data class, so two instances match only when both the case and
 * serviceStatus match; because the class is sealed, the four cases can be handled by a when with
 * no else branch.
 */
sealed class ServiceStatusState : ServiceStatusHolder() {

    //--------------------------------------------------------------------------
    // QR読み込み結果の差異
    //--------------------------------------------------------------------------

    data class QRDifference(
            override val serviceStatus: ServiceStatus3
    ) : ServiceStatusState()

    //--------------------------------------------------------------------------
    // 認証ロック
    //--------------------------------------------------------------------------

    data class AuthLock(
            override val serviceStatus: ServiceStatus3
    ) : ServiceStatusState()

    //--------------------------------------------------------------------------
    // 不正な読込み
    //--------------------------------------------------------------------------

    data class IllegalReading(
            override val serviceStatus: ServiceStatus3
    ) : ServiceStatusState()

    //--------------------------------------------------------------------------
    // サービス利用不可
    //--------------------------------------------------------------------------

    data class ServiceUnavailable(
            override val serviceStatus: ServiceStatus3
    ) : ServiceStatusState()

}
