/*
 * Store contract binding travel service state, untyped effects and travel events.
 */
package travelservice2

import ui.core.StateStore

interface TravelServiceStore : StateStore<TravelServiceState,Any,TravelServiceEvent>
