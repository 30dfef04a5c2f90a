/*
 * Immutable screen state whose single lock term defaults to null.
 */
package app.locked

import ui.core.MviState

data class LockedState(
    val authLockTerm: String? = null,
): MviState
