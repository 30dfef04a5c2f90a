package cardinfo.passcode.change

import ui.core.EffectProcessor

/**
 * Store 接口
 * 泛型参数：State, Event, Intent2
 */
interface Store : EffectProcessor<State, Event, Intent2>
