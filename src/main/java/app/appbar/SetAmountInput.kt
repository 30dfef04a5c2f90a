/*
 * Derives the field text from the saved yen amount and hands it to AmountSettingArea, which is
 * read-only while isSetAmountSelected holds.
 */
package app.appbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Amount field of the "set amount" timing: shows [amount] (yen) in thousands of yen; "1", the
 * all-usage mark, shows as empty.
 */
@Composable
fun SetAmountInput(
    amount: String?,
    isAmountSelected: MutableState<Boolean>,
    isSetAmountSelected: MutableState<Boolean>,
    onValueChange: (String, Boolean) -> Unit,
) {
    // E.g. "25500" gives "25", dropping the remainder; "1", null, non-numbers and amounts under
    // 1000 give an empty field.
    val thousands = amount?.takeIf { it != "1" }?.toLongOrNull()?.div(1000)?.takeIf { it > 0 }?.toString().orEmpty()
    // Keyed on the derived text, so a new amount from the caller resets the field.
    val amountState = remember(thousands) { mutableStateOf(thousands) }
    AmountSettingArea(
        amount = amountState,
        isFocused = isAmountSelected.value,
        isReadOnly = isSetAmountSelected.value,
        onValueChange = onValueChange,
    )
}
