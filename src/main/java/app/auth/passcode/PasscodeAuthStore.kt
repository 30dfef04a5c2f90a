/*
 * Ties the generic effect processor to this flow's state, action and intent types.
 */
package app.auth.passcode

import ui.core.EffectProcessor

interface PasscodeAuthEffectProcessor : EffectProcessor<PasscodeAuthState, AuthAction, PasscodeIntent>
