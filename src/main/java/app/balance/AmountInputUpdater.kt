/*
 * Stores each edit in the shared amount state and raises the error flag only for empty text with
 * isAllowed false.
 */
package app.balance

import androidx.compose.runtime.MutableState

class AmountInputUpdater(
    private val amountState: MutableState<String>,
    private val resetFlag: MutableState<Boolean>
) : (String, Boolean) -> Unit {
    override fun invoke(amountValue: String, isAllowed: Boolean) {
        amountState.value = amountValue
        resetFlag.value = (amountState.value == "") && !isAllowed
    }
}
