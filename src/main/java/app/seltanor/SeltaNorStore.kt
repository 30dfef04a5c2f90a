/*
 * Store type for the SeltaNor screen, binding State, SeltaNorEvent and SeltaNorAction.
 */
package app.seltanor

import ui.core.StateStore

interface SeltaNorStore : StateStore<State, SeltaNorEvent, SeltaNorAction> {

}
