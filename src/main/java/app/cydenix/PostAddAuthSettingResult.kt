/*
 * Stores the AuthState through the processor's store and emits exactly one view state, whose
 * apiState reflects the Empty, Failure or Success result.
 */
package app.cydenix

import kotlinx.coroutines.flow.FlowCollector
import app.model.AuthState
import app.auth.state.Resource

class PostAddAuthSettingResult(
    private val authRepo: CydeNixStateProcessor,
    private val authResult: AuthState,
    private val viewState: CydeNixState
) {
    suspend operator fun invoke(scope: FlowCollector<CydeNixState>) {
        // 暗証番号をリポジトリに保存
        // リポジトリに保存した結果をビュー状態に適用する
        when (val storeResult = authRepo.store.reserveItem(authResult)) {
            is Resource.Empty -> {
                // APIの呼び出し状態をリセットする
                scope.emit(viewState.copy(apiState = Resource.Empty))
            }
            is Resource.Failure -> {
                // On failure confirmPasscode is always cleared, and passcode is kept only when
                // isPasscodeComplete is true; otherwise it becomes an empty string as well.
                val passcode = if (!viewState.isPasscodeComplete) "" else viewState.passcode
                val errorState = viewState.copy(
                    passcode = passcode,
                    confirmPasscode = "",
                    apiState = storeResult
                )
                scope.emit(errorState)
            }
            is Resource.Success -> {
                // On success both entered passcodes stay as they are, and only the result is
                // recorded.
                scope.emit(viewState.copy(apiState = storeResult))
            }
        }
    }
}
