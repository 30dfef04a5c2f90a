/*
 * Forwards each edited amount and flag to onValueChange, appending "000" to the text unless
 * containsAny reports a match with its arguments, which include amount.
 */
package app.appbar

import app.auth.state.containsAny

class AmountChangeHandler(
    val amount: String?,
    val onValueChange: (String, Boolean) -> Unit
) : (
    String, Boolean
) -> Unit {
    override fun invoke(
        amountValue: String,
        b: Boolean
    ) {
        onValueChange(
            if (!amountValue.containsAny(
                    "",
                    amount
                )
            ) amountValue + "000" else amountValue,
            b
        )
    }
}
