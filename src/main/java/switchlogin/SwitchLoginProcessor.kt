/*
 * Binds EffectProcessor to this screen's state, action and event types.
 */
package switchlogin

import ui.core.EffectProcessor

interface SwitchLoginProcessor : EffectProcessor<SwitchLoginState, SwitchLoginAction, SwitchLoginEvent>
