/*
 * Runs on each focus change and calls fn with the stored value only when focused.
 */
package app.otp.input

import androidx.compose.ui.focus.FocusState

internal class IntegerStateCallback(private val fn: (Int) -> Unit, private val v: Int) :
        (FocusState) -> Unit {
    override fun invoke(s: FocusState) =
            (if (s.isFocused) fn(v) else Unit)
}
