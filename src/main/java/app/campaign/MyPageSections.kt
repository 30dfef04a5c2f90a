package app.campaign

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import app.mypage.showCardSections
import app.mypage.showCardWithdrawalItems
import app.mypage.showContent
import app.mypage.showSettingArea
import app.mypage2.MyPageItems.ButtonAction
import app.mypage2.MyPageItems.MyPageCell
import app.mypage2.MyPageItems.MyPageShortCut

/**
 * The my page's service section: the customer's rows and the shortcut carousel under them.
 */
@Composable
fun MyPageServiceSection(
    serviceCells: List<MyPageCell>,
    serviceMenus: List<MyPageShortCut>,
    scrollState: ScrollState = rememberScrollState(),
    onCellClick: (MyPageCell) -> Unit,
    onButtonClick: (String, ButtonAction) -> Unit,
) = showContent(serviceCells, serviceMenus, scrollState, onCellClick, onButtonClick)

/**
 * The my page's support section: the card rows and the card shortcuts.
 */
@Composable
fun MyPageSupportSection(
    supportCells: List<MyPageCell>,
    supportMenus: List<MyPageShortCut>,
    onCellClick: (MyPageCell) -> Unit,
    onButtonClick: (String, ButtonAction) -> Unit,
) = showCardSections(supportCells, supportMenus, onCellItemClick = onCellClick, onItemCarouselClick = onButtonClick)

/**
 * The my page's link section: the MyJCB rows and the registration link row.
 */
@Composable
fun MyPageLinkSection(
    linkCells: List<MyPageCell>,
    linkMenus: MyPageCell?,
    onCellClick: (MyPageCell) -> Unit,
) {
    if (linkCells.isNotEmpty() || linkMenus != null) {
        showSettingArea(linkCells, linkMenus, onCellClick)
    }
}

/**
 * The my page's footer: the card withdrawal rows.
 */
@Composable
fun MyPageFooterSection(
    footerCells: List<MyPageCell>,
    onCellClick: (MyPageCell) -> Unit,
) = showCardWithdrawalItems(footerCells, onCellClick)
