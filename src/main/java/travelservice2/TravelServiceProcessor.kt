/*
 * Processor contract for travel service, where effects are typed only as Any.
 */
package travelservice2

import ui.core.EffectProcessor

interface TravelServiceProcessor : EffectProcessor<TravelServiceState,Any,TravelServiceEvent>
