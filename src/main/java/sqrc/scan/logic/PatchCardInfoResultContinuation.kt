/*
 * Requests a biometrics-change auth update from the relay client, stores the returned result in
 * state, and emits it through the EmitState factory.
 */
package sqrc.scan.logic

import app.model.AuthUpdate
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SqrcScanProcessor.patchCardInfoResult(
    collector: FlowCollector<ScanState>,
    state: ScanState,
) = EmitState.factory.of(
    collector,
    state.copy(
        updateAuthMethodResult = relayClient.updateAuthMethod(AuthUpdate.BiometricsChange),
    )
)
