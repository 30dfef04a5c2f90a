/*
 * Adds a dispatch entry point to the filtering state store contract.
 */
package filtering

import ui.core.StateStore

interface FilteringStore : StateStore<FilteringState, FilteringEffect, FilteringEvent> {
    fun dispatch(event: FilteringEvent)
}
