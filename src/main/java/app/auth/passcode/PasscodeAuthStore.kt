package app.auth.passcode

import ui.core.EffectProcessor

/**
 * Takes PasscodeIntent in and gives out PasscodeAuthState and one-shot AuthAction effects.
 */
interface PasscodeAuthStore : EffectProcessor<PasscodeAuthState, AuthAction, PasscodeIntent>
