/*
 * Keeps its own TextFieldValue so the cursor position can be set, while the caller still owns the
 * text. Each edit is handed to DigitOnlyFilter together with the caller's current text, the limit,
 * the callback and the held state.
 */
package app.appbar

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Single-line field that takes digits only, up to [maxLength] of them; [onValueChange] hears each
 * accepted change, filtered by [DigitOnlyFilter].
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    shape: Shape,
    colors: TextFieldColors,
    value: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle,
    isError: Boolean,
    maxLength: Int,
) {
    // The cursor starts after the last character, e.g. at 3 for "123"; remember keeps this state
    // across recompositions.
    val textState = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    // A value changed by the caller replaces the text shown.
    if (textState.value.text != value) {
        // Replacing the value also puts the cursor back at the end, so a change made by the caller
        // never leaves it mid-text.
        textState.value = TextFieldValue(value, TextRange(value.length))
    }
    TextField(
        value = textState.value,
        onValueChange = { textValue ->
            DigitOnlyFilter(textValue, value, maxLength, onValueChange, textState)()
        },
        modifier = modifier,
        textStyle = textStyle,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = shape,
        colors = colors,
    )
}
