package app.mypage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.auth.state.WebDestination
import app.mypage2.MyPageItems.MyPageCell
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CarouselMenuItem
import app.ui.CommonShapeListItemContent

// The my page sections call the list parts of app.ui under their own parameter names; these
// overloads take those names and hand the values to app.ui.

/**
 * The card section's title; it is inset by [startIconSize] like the other section titles.
 */
@Composable
fun PageAreaTitle(@DrawableRes iconId: Int, @StringRes titleId: Int, contentDescription: String, startIconSize: Dp) =
    PageAreaTitle(resId = iconId, iconDescription = contentDescription, titleResId = titleId, paddingHorizontal = startIconSize)

@Composable
fun PageAreaTitle(@DrawableRes icon: Int, newTitle: String, @StringRes titleId: Int) =
    PageAreaTitle(resId = icon, iconDescription = newTitle, titleResId = titleId)

/**
 * A settings row: [content] with an optional leading icon and a trailing icon.
 */
fun CommonShapeListItemContent(
    content: String,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int,
    onClick: () -> Unit,
    padding: PaddingValues,
    testTag: String,
) = CommonShapeListItemContent(
    title = content,
    startIcon = leadingIcon,
    endIcon = trailingIcon,
    onClick = onClick,
    contentPadding = padding,
    testTag = testTag,
)

/**
 * A bordered list without dividers between its rows unless [showDivider].
 */
@Composable
fun ItemList(
    backgroundColor: Color,
    borderColor: Color,
    showDivider: Boolean,
    listItemContent: List<CommonShapeListItemContent>,
) = app.ui.ItemList(
    shadowColor = borderColor,
    dividerColor = if (showDivider) AppColors.lightGray else Color.Transparent,
    backgroundColor = backgroundColor,
    items = listItemContent,
)

@Composable
fun ItemList(
    list: List<CommonShapeListItemContent>,
    backgroundColor: Color,
    dividerColor: Color,
    showShadow: Boolean,
) = app.ui.ItemList(dividerColor = dividerColor, backgroundColor = backgroundColor, withShadow = showShadow, items = list)

@Composable
fun ItemList(
    fillColor: Color,
    borderColor: Color,
    items: List<CommonShapeListItemContent>,
) = app.ui.ItemList(shadowColor = borderColor, backgroundColor = fillColor, items = items)

@Composable
fun LinkText(
    text: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    textStyle: TextStyle,
    alignment: Alignment,
    testTag: String,
) = app.ui.LinkText(text = text, iconRes = icon, onClick = onClick, textStyle = textStyle, contentAlignment = alignment, testTag = testTag)

/**
 * A two-line row: [title] over [subTitle].
 */
@Composable
fun renderTwoLineListItem(
    title: String,
    subTitle: String?,
    showArrow: Boolean,
    destination: WebDestination?,
    onClick: (WebDestination) -> Unit,
) = app.ui.renderTwoLineListItem(title = title, subtitle = subTitle, showArrow = showArrow, destination = destination, onClick = onClick)

@Composable
fun renderTwoLineListItem(
    textStyle: TextStyle = IconSize.SIZE_14.createWithSize(color = AppColors.forest),
    headerText: String,
    value: String,
    showEndArrow: Boolean,
    destination: WebDestination?,
    onClick: (WebDestination) -> Unit = {},
) = app.ui.renderTwoLineListItem(
    textStyle = textStyle,
    title = headerText,
    subtitle = value,
    showArrow = showEndArrow,
    destination = destination,
    onClick = onClick,
)

/**
 * The my page carousel; [withMyColors] draws it in the my page's blue.
 */
@Composable
fun CarouselMenuList(menuList: List<CarouselMenuItem>, withMyColors: Boolean, onClick: (String) -> Unit) =
    app.ui.CarouselMenuList(
        backgroundColor = if (withMyColors) AppColors.paleBlue else AppColors.white,
        onItemClick = onClick,
        items = menuList,
    )

@Composable
fun CarouselMenuList(
    selectedIndex: Int,
    showIndicator: Boolean,
    onMenuItemClick: (String) -> Unit,
    carouselMenuItems: List<CarouselMenuItem>,
) = app.ui.CarouselMenuList(onItemClick = onMenuItemClick, items = carouselMenuItems)

/**
 * The ID cell's action, under the name the card section reads.
 */
val MyPageCell.MyJCBIdCell.button
    get() = button2
