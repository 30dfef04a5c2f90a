/*
 * Function object matching only AuthMethod3.BIOMETRICS; its shared instance is the filter
 * condition in the load-screen handler.
 */
package app.biometric.logic

import app.model.AuthMethod3

internal class IsBiometricsPredicate : (AuthMethod3) -> Boolean {
    override fun invoke(method: AuthMethod3): Boolean {
        return method == AuthMethod3.BIOMETRICS
    }

    companion object {
        internal val instance = IsBiometricsPredicate()
    }
}
