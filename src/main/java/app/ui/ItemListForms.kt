package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * [ItemList] as the loan home calls it: corners rounded by [cornerRadius] dp, and the border
 * drawn only with [showBorder].
 */
@Composable
fun ItemList(
    modifier: Modifier = Modifier,
    dividerColor: Color,
    backgroundColor: Color,
    cornerRadius: Int,
    showBorder: Boolean,
    items: List<CommonShapeListItemContent>,
) = ItemList(
    modifier = modifier,
    dividerColor = dividerColor,
    backgroundColor = backgroundColor,
    cornerRadius = cornerRadius.toFloat(),
    withShadow = showBorder,
    items = items,
)
