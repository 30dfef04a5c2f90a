package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppColors

/**
 * [ItemList] as the home's support buttons call it: [itemContents] on [background], the lines
 * between the rows drawn only with [showDivider].
 */
@Composable
fun ItemList(
    modifier: Modifier = Modifier,
    background: Color,
    showDivider: Boolean,
    itemContents: List<CommonShapeListItemContent>,
) = ItemList(
    modifier = modifier,
    dividerColor = if (showDivider) AppColors.lightGray else background,
    backgroundColor = background,
    items = itemContents,
)
