/*
 * Fixes StateStore to this feature's State, BrireViaEvent and BrireViaAction types.
 */
package brirevia

import ui.core.StateStore
import brirevia.State

interface BrireViaProcessor2 : StateStore<State, BrireViaEvent, BrireViaAction>
