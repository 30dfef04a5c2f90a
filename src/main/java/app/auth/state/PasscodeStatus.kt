/*
 * Passcode errors, namely authentication failure and lock after too many attempts, each carrying
 * its ServiceStatus3; the lock case also holds an optional dorleRixAuthLockTerm string.
 */
package app.auth.state

import app.model.ServiceStatus3

/**
 * Sealed, so a when over both cases needs no else branch.
 */
sealed class PasscodeStatus : ServiceStatusHolder() {

    //--------------------------------------------------------------------------
    // 認証失敗
    //--------------------------------------------------------------------------

    data class PasscodeAuthFailed(
            override val serviceStatus: ServiceStatus3
    ) : PasscodeStatus()

    //--------------------------------------------------------------------------
    // 認証ロック
    //--------------------------------------------------------------------------

    data class AuthLimitsOver(
            val dorleRixAuthLockTerm: String?,
            override val serviceStatus: ServiceStatus3
    ) : PasscodeStatus()

}
