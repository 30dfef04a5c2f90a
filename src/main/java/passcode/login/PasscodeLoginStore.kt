/*
 * Store contract that fixes EffectProcessor to the passcode login state, effect and event types.
 */
package passcode.login

import ui.core.EffectProcessor

interface PasscodeLoginStore :
    EffectProcessor<PasscodeLoginState, PasscodeLoginEffect, PasscodeLoginEvent>
