/*
 * Backs the menu screen for MenuContract. The screen reads menuState through state and reads
 * one-off MenuAction values from effectChannel through effects(). sendEvent passes each event to
 * collectEvent in its own coroutine on viewModelScope.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.cardinfo.passcodemenu.MenuAction
import app.cardinfo.passcodemenu.MenuContract
import app.cardinfo.passcodemenu.MenuEvent
import app.cardinfo.passcodemenu.MenuState
import app.cardinfo.passcodemenu.MenuStore
import app.cardinfo.passcodemenu.collectEvent

class RealCardInfoCydeNixMenuViewModel(val stateProcessor: MenuStore) :
    ViewModel(), MenuContract {
    /** Screen state. */
    val menuState = MutableStateFlow(MenuState())
    /**
     * Read-only view of menuState; only sendEvent writes to it.
     */
    override val state: StateFlow<MenuState> = menuState.asStateFlow()

    /** channel for the effects. */
    val effectChannel = Channel<MenuAction>(Channel.UNLIMITED)
    /**
     * With receiveAsFlow, each action goes to only one collector, and the unlimited buffer holds
     * actions sent while nothing is collecting.
     */
    private val effects: Flow<MenuAction> = effectChannel.receiveAsFlow()
    override fun effects(): Flow<MenuAction> = effects


    /**
     * Returns at once; pending event work is cancelled when the ViewModel is cleared.
     */
    override fun sendEvent(event: MenuEvent) {
        viewModelScope.launch {
            collectEvent(event)
        }
    }
}
