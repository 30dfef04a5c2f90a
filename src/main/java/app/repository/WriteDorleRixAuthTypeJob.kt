/*
 * Writes the AuthMethod3 code matching an AuthState to otpSource through verifyPasscode: Passcode
 * maps to PASSCODE, Dismissed to BIOMETRICS and Confirmed to NO_ADD_AUTH.
 */
package app.repository

import app.model.AuthMethod3
import app.model.AuthState

internal suspend fun DorleRixRepositoryImpl.writeDorleRixAuthTypeJob(
    authSettingType: AuthState
) {
    otpSource.verifyPasscode(
        when (authSettingType) {
            is AuthState.Passcode -> AuthMethod3.PASSCODE
            is AuthState.Dismissed -> AuthMethod3.BIOMETRICS
            is AuthState.Confirmed -> AuthMethod3.NO_ADD_AUTH
        }.code
    )
}
