/*
 * Renders two stacked card lists for the settings area: an app-settings list under a titled
 * header, then a list holding survey and about-app entries. Each list maps its MyPageCell inputs
 * to a CommonShapeListItemContent by cell type, and mapNotNull drops every type it does not
 * recognise. Every row reports taps by passing its own cell back through the single
 * onItemCellClick callback, so the caller decides what each tap does. If no cell in a list
 * matches, that list receives an empty items list.
 */
package app.mypage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mypage2.MyPageItems.MyPageCell
import app.theme2.AppColors
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import jp.co.jaldevik.my.R

@Composable
fun SettingsList(
    appSettingCells: List<MyPageCell>,
    surveyAndAboutAppCells: List<MyPageCell>,
    onItemCellClick: (MyPageCell) -> Unit,
) {
    // Shared by all four row kinds, so every row has the same 20dp side and 16dp vertical inner
    // spacing.
    val itemPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp)
    Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp)) {
        PageAreaTitle(
            resId = R.drawable.ic_ico,
            iconDescription = "Common Shape List Item  My Icon",
            titleResId = R.string.myPageAppSettingTitle,
        )
        ItemList(
            backgroundColor = AppColors.listBackground,
            shadowColor = AppColors.mistGray,
            dividerColor = Color.Transparent,
            items = appSettingCells.mapNotNull { cell ->
                when (cell) {
                    is MyPageCell.UserCell -> {
                        // A UserCell becomes the notification-settings row; its label and icons
                        // come from resources, not from the cell.
                        CommonShapeListItemContent(
                            title = stringResource(R.string.myPageNotificationSettings),
                            startIcon = R.drawable.ic_notification_settings,
                            endIcon = R.drawable.ic_arrow_right,
                            onClick = { onItemCellClick(cell) },
                            contentPadding = itemPadding,
                            testTag = "my_page_notification_menu",
                        )
                    }

                    is MyPageCell.SpacerCell -> {
                        // A SpacerCell becomes the login-settings row; duplicate cells of one type
                        // produce duplicate rows sharing the same testTag.
                        CommonShapeListItemContent(
                            title = stringResource(R.string.myPageLoginSettings),
                            startIcon = R.drawable.ic_app_settings,
                            endIcon = R.drawable.ic_arrow_right,
                            onClick = { onItemCellClick(cell) },
                            contentPadding = itemPadding,
                            testTag = "my_page_login_setting_menu",
                        )
                    }

                    else -> null
                }
            },
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The second list has no section title, and neither of its rows has a start icon.
        ItemList(
            backgroundColor = AppColors.listBackground,
            shadowColor = AppColors.mistGray,
            dividerColor = Color.Transparent,
            items = surveyAndAboutAppCells.mapNotNull { cell ->
                when (cell) {
                    is MyPageCell.SurveyFromJCB -> {
                        CommonShapeListItemContent(
                            title = stringResource(R.string.myPageQuestion),
                            endIcon = R.drawable.ic_arrow_right,
                            onClick = { onItemCellClick(cell) },
                            contentPadding = itemPadding,
                            testTag = "my_page_question",
                        )
                    }

                    is MyPageCell.NoticeCell -> {
                        // NoticeCell becomes the about-app row; any other type, including the
                        // first list's UserCell and SpacerCell, is dropped here.
                        CommonShapeListItemContent(
                            title = stringResource(R.string.myPageAboutApp),
                            endIcon = R.drawable.ic_arrow_right,
                            onClick = { onItemCellClick(cell) },
                            contentPadding = itemPadding,
                            testTag = "about_application",
                        )
                    }

                    else -> null
                }
            },
        )
    }
}
