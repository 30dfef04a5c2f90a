package app.fendenia.mvi

import ui.core.AuthStoreEvent

/**
 * Events sent from the lost-or-stolen screen.
 */
public sealed class FendeNiaEvent: AuthStoreEvent {
    /**
     * Loads the cached login user data.
     */
    public object LoadScreenEvent : FendeNiaEvent()

    /**
     * Sends the tracking effect depending on whether login user data is cached.
     */
    public object ConfirmEvent : FendeNiaEvent()
}
