package lordelio

import ui.core.EffectProcessor

/**
 * 利用金額アラート画面のストア.
 */
interface LordeLioStore : EffectProcessor<LordeLioState, LordeLioAction, LordeLioEvent>
