/*
 * Binds the generic state store to this screen's state, effect and event types.
 */
package app.otp

import ui.core.StateStore

interface OTPDestinationViewModel :
    StateStore<OTPDestinationState, OTPDestinationEffect, OTPDestinationEvent> {
}
