/*
 * Turns startup effects into UI reactions for the hosting activity. Auth errors navigate to a
 * screen picked from the error. NoNetwork and NoData errors set the caller-owned boolean state to
 * true, and any other network error opens the activity's error dialog. Other effect types are
 * ignored, and with a null activity only the boolean path does anything.
 */
package io

import androidx.compose.runtime.MutableState
import app.auth.state.ServiceError
import app.navigation.navigateToScreenWithDefault
import app.startup.StartupEffect
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class StartupEffectCollector(
    private val activity: NetworkErrorActivity?,
    private val loadingState: MutableState<Boolean>,
) : FlowCollector<StartupEffect> {

    override suspend fun emit(value: StartupEffect) {
        if (value is StartupEffect.HandleAuthError) {
            // Handle Auth error
            if (activity != null) {
                activity.navigateToScreenWithDefault(value.error)
            }
        } else if (value is StartupEffect.ShowNetworkError) {
            // Handle Network error
            if (value.error == ServiceError.NoNetwork
                || value.error == ServiceError.NoData
            ) {
                // Because emit suspends here, the next effect is not handled until these 100 ms
                // have passed.
                delay(100)
                loadingState.value = true
            } else {
                if (activity != null) {
                    // All dialog actions are no-ops, so its buttons run no extra code from here.
                    activity.showErrorDialog(
                        value.error,
                        value.detail,
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = {},
                            actionCancel = {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = true
                        )
                    )
                }
            }
        }
    }
}
