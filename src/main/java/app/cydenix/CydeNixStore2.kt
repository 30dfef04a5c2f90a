/*
 * Contract for the screen's state store, adding event dispatch.
 */
package app.cydenix

import ui.core.StateStore

interface CydeNixStore2 : StateStore<CydeNixState, CydeNixEffect, CydeNixEvent> {
    fun dispatch(event: CydeNixEvent)
}
