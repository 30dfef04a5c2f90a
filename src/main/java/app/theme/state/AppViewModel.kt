package app.theme.state

import kotlinx.coroutines.flow.StateFlow
import ui.core.StateStore

/**
 * ViewModel.
 */
interface AppViewModel : StateStore<ThemeState, Any, AppStateBase> {
    /**
     * Narrows the store's state to a StateFlow of the theme state.
     */
    override val state: StateFlow<ThemeState>
}
