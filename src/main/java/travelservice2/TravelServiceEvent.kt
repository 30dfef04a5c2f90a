package travelservice2

import ui.core.AuthStoreEvent as ViewEvent

sealed class TravelServiceEvent : ViewEvent {
    /**
     * This is the only event, so every processing call runs the initializer.
     */
    object TravelServiceEventSingleton : TravelServiceEvent()
}
