package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The rows of [shapeListItems] in one rounded column, divided by [dividerColor].
 */
@Composable
fun AppShapeColumn(
    modifier: Modifier = Modifier,
    dividerColor: Color,
    backgroundColor: Color,
    shapeListItems: List<CommonShapeListItemContent>,
) = ItemList(modifier = modifier, dividerColor = dividerColor, backgroundColor = backgroundColor, items = shapeListItems)
