/*
 * Reducer contract, implemented by MySafeSettingStateProcessor, that turns actions into flows of
 * State.
 */
package app.safetysetting

import ui.core.EffectProcessor

interface MySafeSettingReducer : EffectProcessor<State, Any, MySafeSettingAction>
