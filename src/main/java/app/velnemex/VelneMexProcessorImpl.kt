/*
 * Turns each intent into a flow of new screen states and, where the UI must react once, sends
 * effects into the given channel. Loading reads the stored auth method, falls back to passcode,
 * and derives whether auth is needed. The change intent overwrites that necessity. Showing then
 * branches on it to either start a screen or show a confirmation dialog. The repository is called
 * only on loading and refresh.
 */
package app.velnemex

import app.auth.state.Resource
import app.model.AuthMethod3
import app.model.AuthState
import app.model.AccountPredicates
import repository.InventoryService
import kotlinx.coroutines.channels.Channel
import app.auth.state.flowWithCallbacks
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthMethod
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthNecessity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class VelneMexProcessorImpl(
    private val repository: InventoryService
) : VelneMexProcessor {

    override suspend fun process(
        currentState: VelneMexState,
        effectFlow: Channel<VelneMexEffect>,
        event: VelneMexIntent
    ): Flow<VelneMexState> {
        // The flow builders below run when collected, but handleLoadScreen queries the repository
        // before it returns.
        return when (event) {
            is VelneMexIntent.LoadScreen -> handleLoadScreen(currentState)

            is VelneMexIntent.ShowLoading -> {
                flow {
                    // The unchanged state is emitted first, so collectors get a value before the
                    // effect is sent.
                    emit(currentState)
                    when (currentState.authTypeUiState) {
                        AuthNecessity.NEEDED_AUTH -> {
                            // Maps the stored method to a target screen, e.g. NO_ADD_AUTH opens
                            // passcode setup instead of an auth prompt.
                            val authMethod = when (currentState.authType) {
                                /** パスコード認証 */
                                AuthMethod3.PASSCODE -> AuthMethod.PASSCODE_AUTH
                                /** 生体認証 */
                                AuthMethod3.BIOMETRICS -> AuthMethod.BIOMETRIC_AUTH
                                /** 設定してない */
                                AuthMethod3.NO_ADD_AUTH -> AuthMethod.SETTING_PASSCODE
                            }
                            effectFlow.send(
                                VelneMexEffect.StartScreen(authMethod)
                            )
                        }

                        // When auth is not needed, no screen starts; the user confirms through a
                        // dialog instead.
                        AuthNecessity.NO_NEEDED_AUTH -> {
                            effectFlow.send(
                                VelneMexEffect.ShowNoAuthTypeConfirmDialog(currentState.authType)
                            )
                        }
                    }
                }
            }

            is VelneMexIntent.OnAuthTypeUiStateChange -> {
                val authType = event.requiredAuthType
                // Only the necessity and the derived changeable flag change; authType keeps its
                // loaded value.
                flowOf(
                    currentState.copy(
                        authTypeUiState = authType,
                        isChangeableAuthType = AccountPredicates.needsAuthSetting(
                            currentState.authType, authType
                        ),
                    )
                )
            }

            is VelneMexIntent.Refresh -> flowWithCallbacks(
                { emit(currentState.copy(apiState = Resource.Loading)) },
                { emit(currentState.copy(apiState = repository.reserveItem(AuthState.Confirmed))) }, // APIリクエスト
                { handleNoVelneMexPost(it, effectFlow, event) }
            )
        }
    }

    suspend fun handleLoadScreen(currentState: VelneMexState): Flow<VelneMexState> {
        // If the repository yields no value, PASSCODE is assumed, which makes auth needed.
        val authType =
            repository.loadShipments().getOrNull()
                ?: AuthMethod3.PASSCODE

        // PASSCODE or BIOMETRICS map to NEEDED_AUTH and NO_ADD_AUTH to NO_NEEDED_AUTH; the
        // changeable flag is computed from this same pair.
        val authTypeUiState = when (authType) {
            /** パスコード認証 */
            AuthMethod3.PASSCODE, AuthMethod3.BIOMETRICS -> AuthNecessity.NEEDED_AUTH
            /** 設定してない */
            AuthMethod3.NO_ADD_AUTH -> AuthNecessity.NO_NEEDED_AUTH
        }

        return flowOf(
            currentState.copy(
                authType = authType,
                authTypeUiState = authTypeUiState,
                isChangeableAuthType = AccountPredicates.needsAuthSetting(authType, authTypeUiState)
            )
        )
    }
}
