package ui.core

/**
 * Marker for the state a screen's store holds and the UI renders.
 */
interface MviState
