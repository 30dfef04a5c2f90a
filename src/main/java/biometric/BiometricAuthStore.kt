package biometric

import biometric.State as AuthState
import ui.core.StateStore

interface BiometricAuthStore: StateStore<AuthState,AuthEffect,AuthEvent> {
    /**
     * Events enter the store through dispatch rather than through the processor directly.
     */
    fun dispatch(event: AuthEvent)
}
