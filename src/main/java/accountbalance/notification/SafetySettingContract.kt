/*
 * Binds the effect processor to this screen's state, event and action types.
 */
package accountbalance.notification

import ui.core.EffectProcessor

interface SafetySettingContract : EffectProcessor<SafetySettingState, ScreenEvent, SafetySettingAction>
