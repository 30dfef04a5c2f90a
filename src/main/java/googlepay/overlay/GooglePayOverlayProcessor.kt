/*
 * Specializes the generic effect processor to InitializeEvent, Any and GooglePayOverlayState.
 */
package googlepay.overlay

import ui.core.EffectProcessor

interface GooglePayOverlayProcessor : EffectProcessor<InitializeEvent, Any, GooglePayOverlayState>
