/*
 * The store contract for the OTP input, typed by its state, effect and event.
 */
package otpinput

import ui.core.StateStore

interface OtpInputStore :
    StateStore<OTPInputState, PasscodeAuthEffect, PasscodeAuthEvent>
