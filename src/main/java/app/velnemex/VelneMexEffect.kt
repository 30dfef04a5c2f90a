/*
 * One-shot effects sent through the processor's channel: close, show an error or a no-auth
 * confirmation dialog, or open an authentication screen.
 */
package app.velnemex

import app.auth.state.ServiceError
import app.model.AuthMethod3
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthMethod

sealed class VelneMexEffect {
    object DismissEffect : VelneMexEffect()

    /**
     * Keeps the intent that led to the error.
     */
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: VelneMexIntent
    ) : VelneMexEffect()

    data class ShowNoAuthTypeConfirmDialog(
        val authType: AuthMethod3
    ) : VelneMexEffect()

    data class StartScreen(
        val targetScreen: AuthMethod
    ) : VelneMexEffect()
}
