/*
 * Binds the generic effect processor to OTP input state, effects and events.
 */
package otpinput

import ui.core.EffectProcessor

interface PasscodeAuthHandler : EffectProcessor<
        OTPInputState, PasscodeAuthEffect, PasscodeAuthEvent
        >
