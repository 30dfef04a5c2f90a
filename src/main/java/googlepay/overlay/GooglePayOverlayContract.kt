/*
 * Fixes the overlay store's type arguments: InitializeEvent, Any and GooglePayOverlayState.
 */
package googlepay.overlay

import ui.core.StateStore

interface GooglePayOverlayContract: StateStore<InitializeEvent, Any, GooglePayOverlayState> {
}
