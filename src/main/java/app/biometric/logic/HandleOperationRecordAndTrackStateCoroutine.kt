/*
 * Maps the destination screen to an action type, picks that type's service code, saves the code
 * through keyRepository, then emits a new State whose operationRecord is the registerDevice
 * result.
 */
package app.biometric.logic

import app.model.ActionType
import app.model.ServiceCode
import app.navigation.toActionType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun handleOperationRecordAndTrackStateCoroutine(
    event: ProcessorEvent.SendTrackStateAndOperationInfo,
    processor: BiometricAuthProcessor,
    localState: State,
    collector: FlowCollector<State>
) {
    // 実行するサービスコードを決定
    val actionType: ActionType = event.destination.toActionType()
    // No else branch, so this when must cover every ActionType value; adding one stops compilation
    // until it is mapped here.
    val serviceCode: ServiceCode = when (actionType) {
        ActionType.PASSWORD -> ServiceCode.SC_115227320
        ActionType.DROPDOWN -> ServiceCode.SC_115227333
        ActionType.USERID_PASSWORD -> ServiceCode.SC_115227336
    }

    processor.keyRepository.save(serviceCode)

    // Only operationRecord changes; copy carries dorleRixAuth over from localState.
    collector.emit(
        localState.copy(
            operationRecord = processor.deviceRepository.registerDevice(serviceCode, null)
        )
    )
}
