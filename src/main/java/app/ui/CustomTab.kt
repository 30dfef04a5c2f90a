/*
 * Draws a two-tab bar. A Box stacks two full-width background images chosen by selectedTab, then
 * lays a row of two labels over them. Each label's tap detector wraps onSelect in a gesture object
 * for its side. The composable keeps no state, so the highlight moves only when the caller passes
 * a new selectedTab after onSelect fires.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * When no callback is given, NoopTabAction is used and taps change nothing.
 */
@Composable
fun CustomTab(
    onSelect: (Side) -> Unit = NoopTabAction,
    selectedTab: Side,
    leftTabName: String,
    rightTabName: String,
) {
    Box {
        // The unselected side's background first, the selected side drawn over it.
        when (selectedTab) {
            Side.LEFT -> drawTabIcons(
                jp.co.jaldevik.my.R.drawable.ic_unselect_right_tab,
                jp.co.jaldevik.my.R.drawable.ic_select_left_tab
            )
            Side.RIGHT -> drawTabIcons(
                jp.co.jaldevik.my.R.drawable.ic_unselect_left_tab,
                jp.co.jaldevik.my.R.drawable.ic_select_right_tab
            )
        }

        // The Row comes after the images in the Box, so the labels draw on top of them, inset 24dp
        // at each side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 24.dp
                )
        ) {
            // weight(1f) on both labels splits the row evenly, so each half is one tap target.
            AutoSizeText(
                text = leftTabName,
                modifier = Modifier
                    .weight(1f)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = LeftTabGestureLambda(onSelect))
                    }
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 20.dp)
                    .testTag("point_tab_collect"),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = IconSize.SIZE_14.create(
                    color = AppColors.royalBlue
                ),
                fontSize = 14.sp,
                alignment = Alignment.Center,
            )

            AutoSizeText(
                text = rightTabName,
                modifier = Modifier
                    .weight(1f)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = RightTabGestureLambda(onSelect))
                    }
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 20.dp)
                    .testTag("point_tab_use"),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = IconSize.SIZE_14.create(
                    color = AppColors.royalBlue
                ),
                fontSize = 14.sp,
                alignment = Alignment.Center
            )
        }
    }
}

/**
 * Emits both images straight into the caller's Box, so they overlap and the second argument's
 * image is drawn over the first.
 */
@Composable
fun drawTabIcons(leftTabIco: Int, rightTabIco: Int) {
    // FillBounds stretches each drawable to its bounds without keeping its aspect ratio; the null
    // description keeps the decorative image out of accessibility.
    Image(
        painter = painterResource(id = leftTabIco),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(),
        contentScale = ContentScale.FillBounds,
    )

    Image(
        painter = painterResource(id = rightTabIco),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(),
        contentScale = ContentScale.FillBounds,
    )
}
