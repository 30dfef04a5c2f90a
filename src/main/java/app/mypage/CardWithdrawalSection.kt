/*
 * Renders the card and membership withdrawal links as one list of rows on the app background. Only
 * CardWithdrawal and MyJCBUnregister cells become CommonShapeListItemContent rows, kept in input
 * order, and the rows are handed to ItemList. A row click passes its own cell to onItemCellClick.
 */
package app.mypage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mypage2.MyPageItems.MyPageCell
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import jp.co.jaldevik.my.R

/**
 * カード解約・会員解約のレンダリング
 */
@Composable
fun showCardWithdrawalItems(
    cardWithdrawalCells: List<MyPageCell>,
    onItemCellClick: (MyPageCell) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp,
                bottom = 92.dp,
            ),
    ) {
        // Every row shares this padding of 20dp horizontally and 12dp vertically.
        val contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp)
        // The row list is rebuilt on every composition and is not remembered.
        val items = mutableListOf<CommonShapeListItemContent>()

        // map is used only to add rows. Other cell types are skipped, so an unmatched or empty
        // input gives an empty list.
        cardWithdrawalCells.map { cell ->
            when (cell) {
                is MyPageCell.CardWithdrawal -> {
                    // The lambda captures this cell, so the click reports this exact instance.
                    items.add(
                        CommonShapeListItemContent(
                            title = stringResource(R.string.myPageCardWithdrawal),
                            endIcon = R.drawable.ic_arrow_right,
                            fontSize = IconSize.SIZE_12,
                            contentPadding = contentPadding,
                            testTag = "my_page_card_withdrawal",
                            onClick = { onItemCellClick(cell) },
                        )
                    )
                }
                is MyPageCell.MyJCBUnregister -> {
                    items.add(
                        CommonShapeListItemContent(
                            title = stringResource(R.string.myPageMyJCBUnregister),
                            endIcon = R.drawable.ic_arrow_right,
                            fontSize = IconSize.SIZE_12,
                            contentPadding = contentPadding,
                            testTag = "my_page_my_jcb_unregister",
                            onClick = { onItemCellClick(cell) },
                        )
                    )
                }
                else -> {}
            }
        }

        // The shadow uses the divider color with alpha 0, so it is fully transparent.
        ItemList(
            backgroundColor = AppColors.lightGray,
            shadowColor = AppColors.divider.copy(alpha = 0f),
            items = items,
        )
    }
}
