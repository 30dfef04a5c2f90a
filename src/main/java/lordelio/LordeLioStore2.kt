/*
 * Fixes the state, action and event types of the screen's StateStore.
 */
package lordelio

import ui.core.StateStore

interface LordeLioStore2 : StateStore<LordeLioState, LordeLioAction, LordeLioEvent>
