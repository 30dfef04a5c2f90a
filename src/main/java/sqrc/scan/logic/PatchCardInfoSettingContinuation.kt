/*
 * Reacts to the stored auth-method update result: success sends a Success effect, and failure
 * sends a ServiceFailure that carries the error and the back-press event.
 */
package sqrc.scan.logic

import app.auth.state.ServiceError
import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal suspend fun patchCardInfoSettingResult(
    state: ScanState,
    effects: Channel<ScanEffect>,
    event: ScanEvent.BackPressed,
) = state.updateAuthMethodResult.foldResourceAsync(
    onSuccess = {
        effects.send(ScanEffect.Success)
    },
    onFailure = { appError: ServiceError ->
        effects.send(ScanEffect.ServiceFailure(appError = appError, event = event))
    }
)
