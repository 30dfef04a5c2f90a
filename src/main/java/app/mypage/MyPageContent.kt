/*
 * Builds the customer-information part of the my page from two caller-supplied lists: a rounded
 * card of profile rows and a horizontally scrolling carousel of shortcuts. showContent draws the
 * section title, hands the rows to showUserCells, and turns each shortcut into a carousel menu by
 * matching its label against the shared icon-carousel menu catalogue. Clicks do not navigate here.
 * A row click returns its cell through a callback, and a shortcut click returns its label and
 * button action through another.
 */
package app.mypage

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.horizontalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.WebDestination
import app.theme2.AppColors
import app.ui.CarouselMenuList
import app.ui.AppDivider
import app.ui.renderTwoLineListItem
import app.mypage2.MyPageMenuItems
import app.mypage2.MyPageItems.MyPageCell
import app.mypage2.MyPageItems.MyPageShortCut
import app.mypage2.MyPageItems.ButtonAction
import jp.co.jaldevik.my.R

/**
 * Either list may be empty, and that block is then dropped, so with both empty only the title is
 * drawn. A caller can pass its own scroll state to keep or control the carousel position;
 * otherwise one is remembered for this composition.
 */
@Composable
fun showContent(
    userCells: List<MyPageCell>,
    userShortCuts: List<MyPageShortCut>,
    scrollState: ScrollState = rememberScrollState(),
    onCellItemClick: (MyPageCell) -> Unit,
    onItemCarouselClick: (String, ButtonAction) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        PageAreaTitle(
            resId = R.drawable.ic_inquiry_customer_change,
            iconDescription = "List Title Start Icon",
            titleResId = R.string.myPageCustomerInformationChangeTitle,
            24.dp,
            )

        if (userCells.isNotEmpty()) {
            showUserCells(userCells, onCellItemClick)
        }
        if (userShortCuts.isNotEmpty()) {
            // The 24 dp gap only separates two visible blocks, so without profile rows the
            // carousel follows the title directly.
            if (userCells.isNotEmpty()) {
                Spacer(Modifier.height(24.dp))
            }
            Column(modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState)) {
                // Every shortcut label must equal some menuId in iconCarouselMenus, or first
                // throws NoSuchElementException. Order follows userShortCuts, and a repeated label
                // yields the same menu twice.
                val menus = userShortCuts.map { shortcut ->
                    MyPageMenuItems.iconCarouselMenus.first { menu -> menu.menuId == shortcut.label }
                }
                // The carousel reports only a menu id, so the action is looked up again among the
                // shortcuts by label. With duplicate labels, the first shortcut's button is the
                // one passed on.
                CarouselMenuList(
                    items = menus,
                    backgroundColor = AppColors.paleBlue,
                    onItemClick = { clickedMenuId ->
                        val action = userShortCuts.first { shortcut ->
                            shortcut.label == clickedMenuId
                        }.button
                        onItemCarouselClick(clickedMenuId, action)
                    }
                )
            }
        }
    }
}

@Composable
fun showUserCells(list: List<MyPageCell>, onCellItemClick: (MyPageCell) -> Unit) {
    // Padding is applied before the clip, so the 8 dp rounded corners shape the inset card rather
    // than the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(8.dp))
    ) {
        // A divider precedes every row but the first. Three cells give two dividers, with none at
        // the top or bottom edge.
        list.forEachIndexed { index, cell ->
            if (index != 0) {
                AppDivider()
            }
            // Cells without an action get no destination
            when (cell) {
                is MyPageCell.UserName -> {
                    // Each supported cell type maps to a fixed title resource and a fixed web
                    // destination. The click always reports the cell itself, whatever the
                    // destination.
                    renderTwoLineListItem(
                        title = stringResource(id = R.string.myPageCustomerName),
                        subtitle = cell.name,
                        showArrow = cell.showArrow,
                        destination = if (cell.button2 == ButtonAction.NoAction) null else WebDestination.KouzaMeigiNameArea,
                        onClick = {
                            onCellItemClick(cell)
                        }
                    )
                }
                is MyPageCell.UserMailAddress -> {
                    renderTwoLineListItem(
                        title = stringResource(id = R.string.cardUsageNotificationsMailAddress),
                        subtitle = cell.mailAddress,
                        showArrow = cell.showArrow,
                        destination = if (cell.button2 == ButtonAction.NoAction) null else WebDestination.ChangeMailAddressInput,
                        onClick = {
                            onCellItemClick(cell)
                        }
                    )
                }
                is MyPageCell.UserPhoneNumber -> {
                    renderTwoLineListItem(
                        title = stringResource(id = R.string.myPageCustomerPhoneNumber),
                        subtitle = cell.number,
                        showArrow = cell.showArrow,
                        destination = if (cell.button2 == ButtonAction.NoAction) null else WebDestination.TelKokunaiInput,
                        onClick = {
                            onCellItemClick(cell)
                        }
                    )
                }
                else -> {}
            }
        }
    }
}
