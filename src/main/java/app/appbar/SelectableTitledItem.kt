package app.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.TitledRadioButton

/**
 * A titled radio row (the notification timing choices): [TitledRadioButton] with the row's bottom
 * padding and test tag.
 */
@Composable
fun SelectableTitledItem(title: String?, selected: Boolean, padding: Dp, testTag: String, onClick: (() -> Unit)?) =
    TitledRadioButton(
        title = title.orEmpty(),
        selected = selected,
        bottomPadding = padding.value,
        iconName = testTag,
        onClick = onClick ?: {},
    )
