/*
 * Binds the walkthrough store to its state, action and event types.
 */
package walkthrough

import ui.core.StateStore

interface WalkThroughModel : StateStore<
        WalkThroughState, WalkThroughAction, WalkThroughEvent> {
}
