/*
 * Binds EffectProcessor to pass-code state, untyped actions and PassCodeState events.
 */
package ui.passcode

import ui.core.EffectProcessor

interface PassCodeProcessor :
    EffectProcessor<PassCodeLoginState, Any, PassCodeState>
