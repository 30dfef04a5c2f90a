/*
 * Intents fed to the processor; only the change intent carries data, the newly chosen
 * authentication necessity.
 */
package app.velnemex

import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthNecessity
import ui.core.AuthStoreEvent

/**
 * Events handled by VelneMexProcessorImpl.process, one branch each.
 */
sealed class VelneMexIntent : AuthStoreEvent {
    object LoadScreen : VelneMexIntent()
    object Refresh : VelneMexIntent()
    object ShowLoading : VelneMexIntent()
    data class OnAuthTypeUiStateChange(val requiredAuthType: AuthNecessity) :
        VelneMexIntent()
}
