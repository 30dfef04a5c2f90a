/*
 * Store contract for biometric auth that also accepts events through dispatch.
 */
package biometric

import biometric.State
import ui.core.StateStore

interface BiometricAuthStore: StateStore<State,AuthEffect,AuthEvent> {
    fun dispatch(event: AuthEvent)
}
