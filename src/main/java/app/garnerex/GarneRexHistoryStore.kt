/*
 * Store contract for this screen: StateStore typing plus dispatch for sending events.
 */
package app.garnerex

import ui.core.StateStore

interface GarneRexHistoryStore : StateStore<GarneRexState, GarneRexEffect, GarneRexEvent> {

    fun dispatch(event: GarneRexEvent)
}
