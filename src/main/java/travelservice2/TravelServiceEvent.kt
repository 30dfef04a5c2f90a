/*
 * Event hierarchy whose only object triggers loading the current login auth.
 */
package travelservice2

import ui.core.AuthStoreEvent

sealed class TravelServiceEvent : AuthStoreEvent {
    object TravelServiceEventSingleton : TravelServiceEvent()
}
