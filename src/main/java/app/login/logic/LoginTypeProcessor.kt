/*
 * Handles the router's only event by emitting one new state built from stored data. It sets the
 * login type from the session store's settings, whether the passcode is locked, and whether
 * biometric login may be offered. The action type is Nothing, so it sends no actions. All three
 * fields overwrite what the incoming state held.
 */
package app.login.logic

import app.model.LoginType
import app.prefs.SettingsRepository
import app.repository.AuthRepositoryImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.SessionStore
import ui.core.EffectProcessor

/**
 * Reads the stored login type, the passcode lock and the biometric login setting for the router.
 */
class LoginTypeProcessor(
    private val appLaunchRepository: SessionStore,
    private val settings: SettingsRepository,
) : EffectProcessor<LoginState, Nothing, LoginEvent> {

    override suspend fun process(
        state: LoginState,
        actionFlow: Channel<Nothing>,
        event: LoginEvent
    ): Flow<LoginState> = when (event) {
        is LoginEvent.Initialize -> flow {
            // The passcode counts as locked once the stored failure count reaches the limit, so a
            // count equal to the limit already locks.
            emit(
                state.copy(
                    // Without launch data the ID/password login is used.
                    loginType = appLaunchRepository.getSettings()?.authData?.loginMethodClass ?: LoginType.ID_PASSWORD,
                    isPasscodeLocked = settings.getInputFailureCountPasscode() >= AuthRepositoryImpl.PASSCODE_FAILURE_LIMIT,
                    // Biometric login needs both a capable device and the user's setting.
                    canBiometricAuth = event.canBiometricAuth && settings.getUseBiometricLogin(),
                )
            )
        }
    }
}
