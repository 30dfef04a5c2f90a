package app.theme.state

import ct.r0_2
import ui.core.StateStore

/**
 * ViewModel.
 */
interface AppViewModel : StateStore<State, Any, AppStateBase> {
    /**
     * Narrows the store's state to an r0_2 holder of the theme State.
     */
    override val state: r0_2<State>
}
