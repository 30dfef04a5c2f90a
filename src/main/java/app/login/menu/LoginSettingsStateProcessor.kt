/*
 * Turns each login settings event into a cold flow of new states and sends one-off effects, such
 * as navigation and error dialogs, through the effects channel. Simple state changes go through
 * the reducer. Changing the login method goes through flowWithCallbacks: it first emits an Empty
 * placeholder, then the result of authStore.setLoginMethod, and reacts to that result by success
 * or failure. Easy mode decides whether success just sends Empty or resolves the next screen from
 * settingStore.loadCart. Skip runs retryPending and then resolves the same next screen.
 */
package app.login.menu

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import repository.OrderSession
import repository.SessionStore
import repository.UploadQueue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginSettingsStateProcessor(
    val sessionStore: SessionStore,
    val authStore: UploadQueue,
    val settingStore: OrderSession,
    val reducer: LoginSettingsReducer
) : LoginSettingsStore {
    override suspend fun process(
        state: LoginSettingsState,
        effects: Channel<LoginSettingsEffect>,
        event: LoginSettingsEvent
    ): Flow<LoginSettingsState> {
        // Each branch builds its states as copies of the incoming state, not of states emitted
        // earlier in the same flow.
        return when (event) {
            is LoginSettingsEvent.Initialize -> flow {
                // Hands the easy-mode flag, this processor, the current state and canBioAuth to
                // initialize; nothing is emitted in this block itself.
                initialize(event.isEasyMode, this@LoginSettingsStateProcessor, state, event.canBioAuth)
            }

            is LoginSettingsEvent.SelectItem -> flow {
                emit(reducer.setSelectItem(state, event.selectItem))
            }

            is LoginSettingsEvent.SettingLoginMethod -> flowWithCallbacks(
                onStart = {
                    emit(state.copy(loginMethod = Resource.Empty))
                },
                uploadData = {
                    val result = authStore.setLoginMethod(
                        event.loginMethod,
                        "",
                        false,
                        state.isEasyMode
                    )
                    emit(state.copy(loginMethod = result))
                },
                onEachEmit = {
                    it.loginMethod.foldResourceAsyncDefault(
                        onSuccess = {
                            if (!state.isEasyMode)
                                effects.send(LoginSettingsEffect.Empty)
                            else {
                                // Outside easy mode, success only sends Empty; in easy mode, the
                                // next screen is resolved from EASY_LOGIN using the loadCart
                                // result. Failure sends ShowErrorDialog carrying the original
                                // event.
                                val next = LoginScreen.resolveLoginScreen(
                                    LoginScreen.EASY_LOGIN,
                                    loadResult = settingStore.loadCart()
                                )
                                effects.send(LoginSettingsEffect.ProcessNextScreenStep(next))
                            }
                        },
                        onFailure = {
                            effects.send(LoginSettingsEffect.ShowErrorDialog(it, event))
                        }
                    )
                }
            )

            is LoginSettingsEvent.Reset -> flow {
                // In easy mode, Reset completes without emitting, so the state is left unchanged.
                if (!state.isEasyMode) {
                    // A missing settings object or missing auth data gives null, which the reducer
                    // maps to selection -1.
                    val loginMethodClass = sessionStore.getSettings()?.authData?.loginMethodClass
                    emit(reducer.setLoginType(state, loginMethodClass))
                }
            }

            is LoginSettingsEvent.Skip -> flow {
                // Skip emits no state; retryPending runs before the next screen is resolved and
                // sent as an effect.
                authStore.retryPending()
                val next = LoginScreen.resolveLoginScreen(
                    LoginScreen.EASY_LOGIN,
                    loadResult = settingStore.loadCart()
                )
                effects.send(LoginSettingsEffect.ProcessNextScreenStep(next))
            }
        }
    }
}
