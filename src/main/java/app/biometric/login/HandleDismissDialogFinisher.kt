package app.biometric.login

import app.model.isSessionRelatedError
import kotlinx.coroutines.channels.Channel

internal suspend fun handleDismissDialogFinisher(
    dismissError: BiometricLoginAction.DismissDialog,
    effects: Channel<LoginEffect>
) {
    // Navigation home is skipped for the four session codes (app version, session expired, login
    // method reset, user id expired), so the user stays put after dismissing them.
    if (!isSessionRelatedError(dismissError.sourceError)) {
        effects.send(LoginEffect.NavigateHome)
    }
}
