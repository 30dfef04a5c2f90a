/*
 * Strips every non-digit from a text field value and drops leading zeros, then writes the result
 * back with the cursor at the end. Being a () -> Unit, it can be passed wherever a plain callback
 * is expected.
 */
package app.appbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class DigitOnlyFilter(
    val textValue: TextFieldValue,
    val initialText: String,
    val maxLength: Int,
    val onTextChange: (String) -> Unit,
    val textState: MutableState<TextFieldValue>
) : () -> Unit {
    override operator fun invoke() {
        val newText = textValue.text.replace(Regex("[^0-9]+"), "")
        // Drop leading zeros from the digits
        val formattedText = if (newText.length > 1 && newText[0] == '0') {
            // For example "007" becomes "7" and "000" becomes "0".
            newText.trimStart('0').ifEmpty { "0" }
        } else {
            newText
        }
        val newCursorPosition = formattedText.length
        textState.value = textValue.copy(text = formattedText, selection = TextRange(newCursorPosition, newCursorPosition))

        // Too-long text still reaches textState but is not reported, e.g. "12345" with maxLength
        // 4.
        if (initialText != formattedText && formattedText.length <= maxLength) {
            onTextChange(formattedText)
        }
    }
}
