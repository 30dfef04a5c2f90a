package cardinfo.passcode.change

import ui.core.StateStore

interface ChangeCardInfoPasscodeStore :
    StateStore<ChangeCardInfoPasscodeState, Event, Intent> {
    /**
     * Intents go through this method, and the handler above turns each one into a flow of states.
     */
    fun dispatch(action: Intent)
}
