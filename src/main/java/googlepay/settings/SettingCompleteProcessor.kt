/*
 * Binds EffectProcessor to this screen's state, action and event types.
 */
package googlepay.settings

import ui.core.EffectProcessor

interface SettingCompleteProcessor : EffectProcessor<InitialState, SettingCompleteAction, SettingCheckLinkState>
