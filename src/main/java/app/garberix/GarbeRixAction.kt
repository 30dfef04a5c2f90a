/*
 * Declares the events the store accepts; only screen loading exists.
 */
package app.garberix

import ui.core.AuthStoreEvent

sealed class GarbeRixAction: AuthStoreEvent {
    // Initialise
    object LoadScreen: GarbeRixAction()
}
