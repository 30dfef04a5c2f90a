/*
 * Events for the TelreTec store; TelreTecStateProcessor handles InitializeEvent by loading the
 * current login auth.
 */
package telretec

import ui.core.AuthStoreEvent

sealed class TelreTecEvent : AuthStoreEvent {
    object InitializeEvent : TelreTecEvent()
}
