package telretec

import ui.core.MviEvent

/**
 * Events for the purchase gift card screen; Initialize is the only one.
 */
sealed class TelreTecEvent : MviEvent {
    object InitializeEvent : TelreTecEvent()
}
