/*
 * A StateStore over State, Event and Intent2 that also accepts actions through dispatch.
 */
package cardinfo.passcode.change

import ui.core.StateStore

interface ChangeCardInfoPasscodeStore :
    StateStore<State, Event, Intent2> {
    fun dispatch(action: Intent2)
}
