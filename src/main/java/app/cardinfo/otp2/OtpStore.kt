package app.cardinfo.otp2

import ui.core.EffectProcessor

/**
 * Interface for the OTP Store that processes events and produces effects.
 */
interface OtpStore : EffectProcessor<OtpState, OtpEffect, OtpEvent>
