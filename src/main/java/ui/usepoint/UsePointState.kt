/*
 * Use-point screen state holding only a loading flag, false by default.
 */
package ui.usepoint

import ui.core.MviState

data class UsePointState(
    val isLoading: Boolean = false
) : MviState {
    override fun toString(): String = "State(isLoading=$isLoading)"
}
