package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * [ItemList] as the gift card menu calls it: rows on [itemBackgroundColor], the border in
 * [borderColor], drawn only with [showDivider].
 */
@Composable
fun ItemList(
    modifier: Modifier = Modifier,
    itemBackgroundColor: Color,
    borderColor: Color,
    showDivider: Boolean,
    items: List<CommonShapeListItemContent>,
) = ItemList(
    modifier = modifier,
    shadowColor = borderColor,
    dividerColor = borderColor,
    backgroundColor = itemBackgroundColor,
    withShadow = showDivider,
    items = items,
)
