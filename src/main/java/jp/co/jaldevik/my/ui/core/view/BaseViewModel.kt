/*
 * Holds the event sink, device registry, session store and order session, and keeps a UI state
 * flow that starts from a default BaseViewModelUiState. Screens read tracking info through
 * getCurrentUser and report transition phases through dispatchTransition, which calls flush or
 * close on the event sink.
 */
package jp.co.jaldevik.my.ui.core.view

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.UserTrackingInfo
import repository.DeviceRegistry
import repository.EventSink
import repository.OrderSession
import repository.SessionStore
import app.webview.model.BaseViewModelUiState

class BaseViewModel(
    val analyticsRepository: EventSink,
    val operationRecordRepository: DeviceRegistry,
    val appLaunchRepository: SessionStore,
    private val userRepository: OrderSession,
) : ViewModel() {
    val uiState = MutableStateFlow(value = BaseViewModelUiState())
    fun getCurrentUser(): UserTrackingInfo {
        val userTrackingInfo = userRepository.getCart()
        return userTrackingInfo
    }

    /**
     * The when is used as an expression, so it must cover every TransitionPhase constant; adding a
     * constant forces a new branch here. The function returns whatever flush or close returns.
     */
    fun dispatchTransition(transitionPhase: TransitionPhase) =
        when (transitionPhase) {
            TransitionPhase.START -> analyticsRepository.flush()
            TransitionPhase.END -> analyticsRepository.close()
        }
}
