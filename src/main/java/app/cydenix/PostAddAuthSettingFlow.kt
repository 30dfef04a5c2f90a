/*
 * Maps the API result in a view state to the next UI effect on the shared channel. invoke reads
 * the state passed to it, but the biometrics flag comes from the viewState given at construction,
 * so the two can differ. On success the branch depends on the AuthState passed in. On failure an
 * error-dialog effect carries the error together with the event supplied at construction.
 */
package app.cydenix

import jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.AuthSettingStep
import kotlinx.coroutines.channels.Channel
import app.model.AuthState
import ui.screen.ScreenTransition
import app.auth.state.foldResourceAsync
import app.auth.state.mapNotNull

class PostAddAuthSettingFlow(
    private val authRepo: CydeNixStateProcessor,
    private val authResult: AuthState,
    private val viewState: CydeNixState,
    private val emitter: Channel<CydeNixEffect>,
    private val dialog: CydeNixEvent
) {

    suspend operator fun invoke(
        state: CydeNixState
    ) {
        state.apiState.mapNotNull()
            .foldResourceAsync(
                onSuccess = {
                    when (authResult) {
                        is AuthState.Passcode -> {
                            // 端末の生体認証が利用可能な場合と利用不可を場合に応じて処理を行う
                            if (viewState.canUseBiometrics) {
                                // A passcode was registered and the device can use biometrics, so
                                // biometrics setup is offered next; otherwise the setting flow is
                                // shown as completed.
                                emitter.send(CydeNixEffect.ShowDialogEffect(AuthSettingStep.BIOMETRICS_CONFIRM))
                            } else {
                                emitter.send(
                                    CydeNixEffect.ShowDialogEffect(
                                        AuthSettingStep.AUTH_SETTING_COMPLETED
                                    )
                                )
                            }
                        }
                        is AuthState.Dismissed -> {
                            // Dismissed starts the screen with no transition animation and shows
                            // no dialog.
                            emitter.send(CydeNixEffect.StartScreenEffect(ScreenTransition.NO_ANIM))
                        }
                        is AuthState.Confirmed -> {
                            // Confirmed shows the completion step for the case where no auth
                            // setting was needed.
                            emitter.send(
                                CydeNixEffect.ShowDialogEffect(
                                    AuthSettingStep.NO_NEED_AUTH_SETTING_COMPLETED
                                )
                            )
                        }
                    }
                },
                // APIの呼び出しがエラーの場合はダイアログを表示する
                onFailure = { error ->
                    emitter.send(
                        CydeNixEffect.ShowErrorDialogEffect(
                            error,
                            dialog
                        )
                    )
                }
            )
    }
}
