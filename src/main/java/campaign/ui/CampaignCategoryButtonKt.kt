/*
 * Renders a pill-shaped category toggle whose look depends only on selected: a royal-blue fill
 * with white text when selected, or a white fill with a 1dp royal-blue border and blue text
 * otherwise. Taps go through throttledClick and hand the button's own category name back to the
 * caller. The caller can then keep the current selection and pass it back in as selected.
 */
package campaign.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.throttledClick

/**
 * キャンペーンのカテゴリーボタン
 *
 * @param testTag タグ
 * @param categoryName カテゴリー名
 * @param selected 選択状態
 * @param onClick クリック処理
 */
@Composable
fun CampaignCategoryButton(
    testTag: String = "",
    categoryName: String,
    selected: Boolean,
    onClick: (category: String) -> Unit = {},
) {
    val cornerRadius = 30.dp
    val shape = RoundedCornerShape(cornerRadius)
    // 選択中は枠線なし
    val borderWidth = if (selected) 0.dp else 1.dp

    // Fill and text colors swap between the two states, so the label always contrasts with its
    // background.
    val backgroundColor = if (selected) AppColors.royalBlue else AppColors.white
    val contentColor = if (selected) AppColors.white else AppColors.royalBlue

    // The border uses the same rounded shape as the clip, so the outline follows the clipped
    // background's corners.
    Box(
        modifier =
            Modifier
                .border(borderWidth, AppColors.royalBlue, shape)
                .clip(shape)
                .background(backgroundColor)
                .pointerInput(categoryName, onClick) {
                    // pointerInput is keyed on categoryName and onClick, so the tap detector
                    // restarts when either changes instead of calling an outdated name or lambda.
                    detectTapGestures(
                        onTap = {
                            throttledClick {
                                // The tapped name is passed back, so one handler can serve a whole
                                // row of category buttons.
                                onClick(categoryName)
                            }
                        },
                    )
                }
                .testTag(testTag),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = categoryName,
            style = IconSize.SIZE_12.toTextStyle(color = contentColor),
            modifier =
                Modifier.padding(
                    horizontal = 12.dp,
                    vertical = 4.dp,
                ),
        )
    }
}
