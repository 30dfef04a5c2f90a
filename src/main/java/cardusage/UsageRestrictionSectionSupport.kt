package cardusage

import androidx.compose.runtime.Composable

/**
 * A restriction checkbox row under the names the restriction sections use: [label] beside the
 * box, [key] the card's serial number handed back with the new value.
 */
@Composable
internal fun CheckBoxItem(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    key: String,
    onCheckedChange: (String, Boolean) -> Unit,
) = app.ui.CheckBoxItem(
    title = label,
    initialChecked = checked,
    enabled = enabled,
    checkBoxItemId = key,
    onCheckedChange = onCheckedChange,
)
