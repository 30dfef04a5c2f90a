package jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.cardinfo.passcodemenu.MenuAction
import app.cardinfo.passcodemenu.MenuContract
import app.cardinfo.passcodemenu.MenuEvent
import app.cardinfo.passcodemenu.MenuState
import app.cardinfo.passcodemenu.MenuStore

class RealCardInfoCydeNixMenuViewModel(private val stateProcessor: MenuStore) :
    ViewModel(), MenuContract {
    /** Screen state. */
    private val mutableState = MutableStateFlow(MenuState())
    /**
     * Read-only view of mutableState; only handleEvent writes to it.
     */
    override val state: StateFlow<MenuState> = mutableState.asStateFlow()

    /** channel for the effects. */
    private val effectChannel = Channel<MenuAction>(Channel.UNLIMITED)
    /**
     * Each effect goes to only one collector, and it is delivered once.
     */
    override val effects: Flow<MenuAction> = effectChannel.receiveAsFlow()


    /**
     * Every event starts its own coroutine that reads the current state when it begins, so
     * overlapping events may each work from the same snapshot.
     */
    override fun handleEvent(event: MenuEvent) {
        viewModelScope.launch {
            stateProcessor.process(state.value, effectChannel, event).collect {
                mutableState.value = it
            }
        }
    }
}
