/*
 * Fixes the generic EffectProcessor to the OTP input state, effect and event types.
 */
package otpinput2

import ui.core.EffectProcessor

interface TwoFactorOTPInputProcessor :
    EffectProcessor<TwoFactorOTPInputState, TwoFactorOTPInputEffect, TwoFactorOTPInputEvent>
