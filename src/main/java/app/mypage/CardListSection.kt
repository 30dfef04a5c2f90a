/*
 * Renders the card part of the my page screen as a full-width column: an icon title, a rounded
 * block of card cells, and a horizontally scrolling carousel when shortcuts exist.
 * showCardSections draws the title, hands the cells to showCardCells, and builds the carousel
 * itself by pairing each shortcut with the menu whose menuId equals its label. Clicks go back to
 * the caller: a cell click carries the MyPageCell, and a carousel click carries the menu id with
 * that shortcut's ButtonAction.
 */
package app.mypage

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.WebDestination
import app.mypage2.MyPageItems.ButtonAction
import app.mypage2.MyPageItems.MyPageCell
import app.mypage2.MyPageItems.MyPageShortCut
import app.mypage2.MyPageMenuItems
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CarouselMenuList
import app.ui.StatusIndicator
import app.ui.renderTwoLineListItem
import jp.co.jaldevik.my.R

/**
 * カード関連セクション（1つの項目）のレンダリング
 */
@Composable
fun showCardSections(
    cardCells: List<MyPageCell>,
    cardShortCuts: List<MyPageShortCut>,
    scrollState: ScrollState = rememberScrollState(),
    onCellItemClick: (MyPageCell) -> Unit,
    onItemCarouselClick: (String, ButtonAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // カード関連タイトル
        PageAreaTitle(
            resId = R.drawable.ic_card_procedure,
            iconDescription = "List Title Start Icon",
            titleResId = R.string.myPageCardProcedureTitle,
            paddingHorizontal = 24.dp,
        )

        // カードセルのレンダリング
        showCardCells(
            cardCells,
            onCellItemClick
        )


        // カルーセルメニュー
        if(cardShortCuts.isNotEmpty()) {
            // The spacer and the carousel are added only for a non-empty shortcut list, so an
            // empty list leaves no gap under the cells.
            Spacer(modifier = Modifier.height(24.dp))
            // The carousel scrolls with scrollState, which defaults to rememberScrollState and can
            // be passed in to keep the scroll position. Every shortcut label must equal some
            // menuId in upgradeMenus, because first throws NoSuchElementException when nothing
            // matches.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
            ) {
                // カルーセルメニューのレンダリング
                CarouselMenuList(
                    onItemClick = { menuItemId: String ->
                        val button = cardShortCuts.first {
                            // The clicked shortcut is found by label. With duplicate labels the
                            // first one wins, and an id that matches no label makes first throw.
                            it.label == menuItemId
                        }.button
                        onItemCarouselClick(menuItemId, button)
                    },
                    items = cardShortCuts.map { shortCut ->
                        MyPageMenuItems.upgradeMenus.first { menu ->
                            menu.menuId == shortCut.label
                        }
                    },
                )
            }
        }

    }


}

/**
 * カードセル一覧のレンダリング
 */
@Composable
fun showCardCells(
    myPageCells: List<MyPageCell>,
    onClick: (MyPageCell) -> Unit
) {
    // All cells sit in one block inset 24dp on each side and clipped to 8dp rounded corners, so
    // only the outer edges of the block are rounded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(8.dp))
    ) {
        // Cells render in input order, and cell types other than the two handled below produce
        // nothing.
        myPageCells.mapIndexed { index: Int, cell: MyPageCell ->
            when (cell) {
                is MyPageCell.CardName -> {
                    // The card name row gets no destination and no onClick, so it shows the name
                    // under a fixed title.
                    renderTwoLineListItem(
                        destination = null,
                        title = stringResource(R.string.myPageCardName),
                        subtitle = cell.name,
                        showArrow = cell.showArrow,
                    )

                }
                is MyPageCell.MyJCBIdCell -> {
                    // The status indicator is placed in the column directly above the ID row.
                    StatusIndicator()
                    val textStyle = IconSize.SIZE_12.toTextStyle(color = AppColors.subText)
                    val label = stringResource(R.string.myPageSubCardInformation)
                    val value = stringResource(R.string.myPageCardProcedureInformation)

                    // The row gets the web destination only when button2 is not NoAction. With
                    // NoAction the destination is null, but onClick still forwards the cell.
                    renderTwoLineListItem(
                        textStyle = textStyle,
                        title = label,
                        subtitle = value,
                        showArrow = cell.showArrow,
                        destination = if (cell.button2 == ButtonAction.NoAction) null else
                            WebDestination.CustomerInfoRegistration3,
                        onClick = {
                            onClick(cell)
                        }
                    )
                }
                else -> {} // No operation
            }
        }
    }
}
