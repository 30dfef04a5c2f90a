package login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Stores the new field value and reports its text only when the text changed.
internal class SelectItemAction(
    val item: TextFieldValue,
    val text: String,
    val onSelect: (String) -> Unit,
    val selection: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // The new value is stored even when only the selection or cursor moved, so the field keeps
        // it.
        selection.value = item
        // onSelect is skipped when the text is unchanged.
        if (text != item.annotatedString.text) onSelect(item.annotatedString.text)
    }
}
