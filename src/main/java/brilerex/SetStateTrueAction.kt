/*
 * Sets the wrapped Compose state to true on invoke; repeated calls leave it true.
 */
package brilerex

import androidx.compose.runtime.MutableState

internal class SetStateTrueAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { flag.value = true; }
}
