/*
 * Binds the auto-login state, effect and event types to the shared effect processor contract.
 */
package autologin2

import ui.core.EffectProcessor

interface AutoLoginContract :
    EffectProcessor<State, AutoLoginEffect, AutoLoginEvent>
