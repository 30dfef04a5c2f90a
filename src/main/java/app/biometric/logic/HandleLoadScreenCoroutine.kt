/*
 * Loads data through biometricAuthenticator.loadShipments, turns a value other than the biometrics
 * method into ServiceError.Unknown via Resource.filter, then sends either a tracking effect
 * followed by Completed, or a single Retry.
 */
package app.biometric.logic

import app.auth.state.Resource
import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

internal suspend fun handleLoadScreenCoroutine(
    processor: BiometricAuthProcessor,
    event: ProcessorEvent.LoadScreen,
    collector: Channel<ProcessorEffect>) {
    val result = processor.biometricAuthenticator.loadShipments()
    // 生体認証以外の認証方式はエラー扱いにする
    val filtered = result.filter(
        ServiceError.Unknown(RuntimeException("Resource#filter: Condition not matched.")),
        IsBiometricsPredicate.instance
    )
    // Needs both a filtered Success and canUseBiometric; a failed load, a non-biometric method or
    // false availability all yield Retry.
    if (filtered is Resource.Success && event.canUseBiometric) {
        // Channel order is kept, so the tracking effect reaches the receiver before Completed.
        collector.send(ProcessorEffect.SendTrackStateAndOperationInfo(event.destination))
        collector.send(ProcessorEffect.Completed)
    } else {
        collector.send(ProcessorEffect.Retry)
    }
}
