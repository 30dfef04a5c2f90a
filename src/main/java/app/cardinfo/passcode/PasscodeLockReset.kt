/*
 * Callable that runs the lock controller's a(), then closes the activity with a slide-out only
 * when the failure was ServiceUnavailable.
 */
package app.cardinfo.passcode

import app.api.ApiError
import app.cardinfo.passcode2.PasscodeState
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity
import s0.r_2

class PasscodeLockReset(
    private val lockController: r_2,
    private val viewModelState : PasscodeState,
    private val navController: NetworkErrorActivity
) : () -> Unit{
    override fun invoke() {
        lockController.a()
        // Assumes the state is Failure; any other state throws ClassCastException here.
        val error = (viewModelState as PasscodeState.Failure).error
        if (error is ApiError.ServiceUnavailable) {
            finishActivityWithResultSlideOutBottomDefault(
                navController
            )
        }
    }

}
