package switchlogin

import ui.core.EffectProcessor

/**
 * Ties state, action and event types together for this screen's effect handling.
 */
internal interface SwitchLoginProcessor : EffectProcessor<SwitchLoginState, SwitchLoginAction, SwitchLoginEvent>
