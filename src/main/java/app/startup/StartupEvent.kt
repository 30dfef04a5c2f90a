package app.startup

import ui.core.AuthStoreEvent

/**
 * Events of the start-up screen.
 */
internal sealed class StartupEvent : AuthStoreEvent {
    /**
     * Loads the launch info and, when it flags one, the emergency info; sent on start and on retry.
     */
    object LoadData : StartupEvent()
}
