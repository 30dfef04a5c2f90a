/*
 * Store contract for this flow that also accepts events through dispatch.
 */
package passcode.settings

import ui.core.StateStore

interface CydeNixStore : StateStore<CydeNixState, CydeNixEffect, CydeNixEvent> {
    fun dispatch(event: CydeNixEvent)
}
