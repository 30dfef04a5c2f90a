package app.locked

import ui.core.MviState

/**
 * Null lock term until the summary has been loaded and emitted.
 */
data class State(
    val authLockTerm: String? = null,
): MviState
