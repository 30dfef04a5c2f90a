package app.fendenia.mvi

import ui.core.EffectProcessor

/**
 * Processor contract of the lost-or-stolen screen.
 */
public interface FendeNiaProcessorApi :
    EffectProcessor<FendeNiaState, FendeNiaEffect, FendeNiaEvent>
