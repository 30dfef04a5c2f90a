package app.fendenia.mvi

import ui.core.StateStore

/**
 * Interface for reading [FendeNiaState], receiving [FendeNiaEffect] effects
 * and sending [FendeNiaEvent] events.
 */
public interface FendeNiaViewModelApi : StateStore<FendeNiaState,FendeNiaEffect,FendeNiaEvent>
