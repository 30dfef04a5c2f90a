/*
 * Shows the home screen's support area as a two-row list, with the lost or stolen response first
 * and the support desk second. Each row has its own start icon, a right-arrow end icon and the
 * callback given for it. The titles come from string resources read during composition, so they
 * follow the current locale.
 */
package app.home.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import jp.co.jaldevik.my.R

/**
 * ホーム画面のサポートセクションコンポーネント
 *
 * 紛失・盗難対応とサポートのボタンを表示するコンポーネント。
 */
object SupportSection {

    /**
     * サポート関連ボタンを表示
     *
     * @param modifier Modifier
     * @param onSelectEmergencySupportMenu 紛失・盗難対応メニュー選択時のコールバック
     * @param onSelectSupportMenu サポートメニュー選択時のコールバック
     */
    @Composable
    fun showSupportButtons(
        modifier: Modifier,
        onSelectEmergencySupportMenu: () -> Unit,
        onSelectSupportMenu: () -> Unit,
    ) {
        // The divider color is the same white as the background, so no separator line is visible
        // between the rows. The test tags are fixed strings that Compose test finders match, so
        // renaming one breaks those lookups.
        ItemList(
            modifier = modifier
                .testTag("home_support_area"),
            backgroundColor = AppColors.white,
            dividerColor = AppColors.white,
            items = listOf(
                CommonShapeListItemContent(
                    title = stringResource(R.string.homeGarleRoTabEmergencySupportMenuLabel),
                    startIcon = R.drawable.ic_invalidate_service,
                    endIcon = R.drawable.ic_arrow_right,
                    testTag = "lost_or_stolen_cell",
                    onClick = onSelectEmergencySupportMenu
                ),
                CommonShapeListItemContent(
                    title = stringResource(R.string.homeGarleRoTabSupportMenuLabel),
                    startIcon = R.drawable.ic_support_center,
                    endIcon = R.drawable.ic_arrow_right,
                    testTag = "support_desk_cell",
                    onClick = onSelectSupportMenu
                )
            )
        )
    }
}
