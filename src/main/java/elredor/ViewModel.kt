/*
 * Fixes StateStore to this screen's State, Effect and Action types.
 */
package elredor

import ui.core.StateStore

interface ViewModel : StateStore<State, Effect, Action>
