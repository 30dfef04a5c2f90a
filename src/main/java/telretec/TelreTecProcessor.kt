package telretec

import ui.core.EffectProcessor

// Processor interface
interface TelreTecProcessor :
    EffectProcessor<TelreTecContract.State, Any, TelreTecEvent>
