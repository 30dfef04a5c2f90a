/*
 * Fixes the state, effect and event types of the biometric auth store.
 */
package app.biometric.logic

import ui.core.StateStore

interface BiometricAuthStore :
    StateStore<State, ProcessorEffect, ProcessorEvent>
