/*
 * Binds the generic effect processor to this screen's state, effect and event types.
 */
package app.otp

import ui.core.EffectProcessor

interface OTPDestinationProcessor :
    EffectProcessor<OTPDestinationState, OTPDestinationEffect, OTPDestinationEvent> {

}
