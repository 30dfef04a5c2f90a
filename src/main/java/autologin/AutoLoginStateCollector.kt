/*
 * Turns each auto-login effect into a UI action. No-network and no-data errors set the shared
 * dialog flag, other service errors go to the activity's own error dialog, and StartScreen
 * navigates.
 */
package autologin

import androidx.compose.runtime.MutableState
import app.auth.state.ServiceError
import app.navigation.navigateToScreen
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import autologin2.AutoLoginEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AutoLoginStateCollector(
    private val loading: MutableState<Boolean>,
    private val activity: NetworkErrorActivity?
) : FlowCollector<AutoLoginEffect> {
    override suspend fun emit(value: AutoLoginEffect) {
        when (value) {
            is AutoLoginEffect.ShowDialog -> {
                // The `loading` state is the flag that shows the retry dialog, and it is set only
                // after a 100 ms delay. Every callback given to the activity dialog is a no-op.
                if (value.appError == ServiceError.NoNetwork || value.appError == ServiceError.NoData) {
                    delay(100)
                    loading.value = true
                } else {
                    //Show a ServiceError Modal
                    activity?.showErrorDialog(
                        appError = value.appError,
                        afterAction = NoOpActionD,
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = NoOpActionE,
                            actionCancel = NoOpActionF,
                            actionOnTapEvent = NoOpActionG,
                            isOnLoadScreen = true
                        )
                    )
                }
            }

            is AutoLoginEffect.StartScreen -> {
                // With a null activity, both navigation and the other-error dialog are skipped.
                activity?.let {
                    it.navigateToScreen(value.screenType)
                }
            }
        }
    }
}
