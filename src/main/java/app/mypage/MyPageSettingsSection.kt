/*
 * Renders the settings section of the my page: a titled list of account-setting entries, then an
 * optional right-aligned registration-info link. Each supported cell in myJCBCells becomes a list
 * item with its own title, icons and test tag. Every click, from a list item or from the link,
 * returns its cell unchanged through onCellItemClick for the caller to act on.
 */
package app.mypage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mypage2.MyPageItems.MyPageCell
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import app.ui.LinkText
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.VerticalSpacer
import jp.co.jaldevik.my.R

/**
 * When registrationInfoCell is null, the link and its spacer are both omitted. An empty myJCBCells
 * still passes an empty item list to ItemList.
 */
@Composable
fun showSettingArea(
    myJCBCells: List<MyPageCell>,
    registrationInfoCell: MyPageCell?,
    onCellItemClick: (MyPageCell) -> Unit,
) {
    // The 24 dp horizontal padding wraps the title, the list and the link alike, so all three
    // share the same inset.
    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        PageAreaTitle(
            resId = R.drawable.ic_my,
            iconDescription = "Common Shape List Item  My Icon",
            titleResId = R.string.myPageSettingAreaTitle
            )

        // mapNotNull drops any cell type outside the four handled here, so unsupported cells leave
        // no entry, and item order follows myJCBCells.
        ItemList(
            items = myJCBCells.mapNotNull { cell ->
                when (cell) {
                    is MyPageCell.MyJCBIDChange -> CommonShapeListItemContent(
                        title = stringResource(id = R.string.myPageSettingAreaMyJCBIDChange),
                        startIcon = R.drawable.ic_myjcb_id_change,
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = {
                            onCellItemClick(cell)
                        },
                        testTag = "my_page_my_jcb_id_change"
                    )
                    is MyPageCell.MyJCBPasswordChange -> CommonShapeListItemContent(
                        title = stringResource(id = R.string.myPageSettingAreaPasswordChange),
                        startIcon = R.drawable.ic_password_change,
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = {
                            onCellItemClick(cell)
                        },
                        testTag = "my_page_my_jcb_password_change"
                    )
                    is MyPageCell.MyJCBPaperStatementsChange -> CommonShapeListItemContent(
                        title = stringResource(id = R.string.myPageSettingAreaPaperStatementsChange),
                        startIcon = R.drawable.ic_paper_statements_change,
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = {
                            onCellItemClick(cell)
                        },
                        testTag = "my_page_paper_statements_change"
                    )
                    is MyPageCell.MyJCBSummaryLogin -> CommonShapeListItemContent(
                        title = stringResource(id = R.string.myPageSettingAreaSummaryLogin),
                        startIcon = R.drawable.ic_summary_login,
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = {
                            onCellItemClick(cell)
                        },
                        testTag = "my_page_paper_summary_login"
                    )
                    else -> null
                }
            },
            backgroundColor = AppColors.white,
            dividerColor = AppColors.divider,
            withShadow = false
        )
        // let binds the non-null cell as it, and that cell is what the link's click reports.
        registrationInfoCell?.let {
            // The 20 dp gap checks the raw myJCBCells, not the mapped items. A list holding only
            // unsupported cell types therefore still produces the gap above the link.
            if (myJCBCells.isNotEmpty()) {
                VerticalSpacer(Modifier, 20.dp)
            }
            // CenterEnd pushes the link to the right edge inside the padding. It is styled at the
            // 14 size in link colour with a trailing arrow.
            LinkText(
                text = stringResource(id = R.string.myPageSettingAreaRegistrationInfo),
                iconRes = R.drawable.ic_arrow_right,
                onClick = {
                    onCellItemClick(it)
                },
                textStyle = IconSize.SIZE_14.toTextStyle(color = AppColors.link),
                contentAlignment = Alignment.CenterEnd,
                testTag = "my_page_setting_area_registrationInfo_link"
            )
        }
    }
}
