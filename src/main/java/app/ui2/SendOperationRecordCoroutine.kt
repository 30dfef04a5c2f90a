/*
 * Posts a user operation record through the model's repository and reports the failure to the
 * model's UI state. Both methods suspend and must be called from a coroutine.
 */
package app.ui2

import app.auth.state.ServiceError
import app.auth.state.Resource
import app.model.DeviceInfoSource
import app.webview.model.BaseViewModelUiState
import jp.co.jaldevik.my.ui.core.view.BaseViewModel

class SendOperationRecordCoroutine(private val model: BaseViewModel, private val deviceInfoSource: DeviceInfoSource, private val operation: String) {
    class SendOperationRecordCollector(private val model: BaseViewModel) {
        suspend fun invokeSuspend(error: ServiceError) {
            // Only API errors are emitted; any other error is dropped without notice.
            if (error is ServiceError.ApiError) {
                model.uiState.emit(BaseViewModelUiState(error))
            }
        }
    }

    suspend fun invokeSuspend() {
        val result = model.operationRecordRepository.postUserOperationInfo(deviceInfoSource, operation)
        // A success result needs no further handling.
        if (result is Resource.Failure) {
            SendOperationRecordCollector(model).invokeSuspend(result.error)
        }
    }
}
