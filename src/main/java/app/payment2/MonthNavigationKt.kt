/*
 * Draws a full-width bar with a previous-month link at the top left and a next-month link at the
 * top right, both driven by monthState. Each link is fully opaque and tappable only when its
 * bounds check on monthState passes. Otherwise it is dimmed to the given alpha and ignores taps.
 * On a tap, the link reads monthState.i() at that moment and hands it to the matching callback.
 * The default callbacks do nothing, so moving to another month is left entirely to the caller.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.modifier.clickableOnce
import app.theme2.AppColors
import app.theme2.IconSize
import com.google.accompanist.insets.navigationBarsPadding

/**
 * Both link states are recomputed from monthState on each recomposition; nothing in this function
 * stores the position itself.
 */
@Composable
fun MonthNavigation(
    modifier: Modifier = Modifier,
    onPreviousMonthClick: (Int) -> Unit = PreviousMonthDefault,
    onNextMonthClick: (Int) -> Unit = NextMonthDefault,
    monthState: l6.j_2 = l6.l_2.a(),
    alpha: Float = 0.3F,
) {
    // The previous month can be opened until the last page is shown
    val hasPreviousMonth = monthState.i() + 1 != monthState.h()
    // Both painters are resolved once, before the layout, and each Row reuses its own.
    val iconLeft = painterResource(jp.co.jaldevik.my.R.drawable.ic_arrow_left)
    val iconRight = painterResource(jp.co.jaldevik.my.R.drawable.ic_arrow_right)

    // Both rows sit in this one box, aligned to its top start and top end, so they share the same
    // vertical space and the same padding.
    Box(
        modifier = modifier.background(AppColors.clear).fillMaxWidth().wrapContentHeight()
    ) {
        // Worked example: if h() returns 3 and i() returns 2, hasPreviousMonth is false, so this
        // row draws at alpha 0.3 and taps are disabled.
        Row(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 92.dp)
                .navigationBarsPadding()
                .align(Alignment.TopStart)
                .alpha(if (hasPreviousMonth) 1.0F else alpha)
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true),
                    enabled = hasPreviousMonth,
                ) {
                    // i() is read at tap time, and the callback gets that value unchanged, so the
                    // caller must compute the month to move to.
                    val monthState = monthState.i()
                    onPreviousMonthClick(monthState)
                }
                .testTag("payment_report_previous_month_link")
        ) {
            Image(
                painter = iconLeft,
                contentDescription = "previous month",
                modifier = Modifier.align(Alignment.CenterVertically),
            )
            // The label comes from a string resource, while the icon's content description is a
            // fixed literal.
            Text(
                stringResource(jp.co.jaldevik.my.R.string.previousMonth),
                modifier = Modifier.align(Alignment.CenterVertically).padding(horizontal = 4.dp),
                style = IconSize.SIZE_14.toTextStyle(color = AppColors.textColor)
            )
        }
        // The next month can be opened unless the first page is shown
        val hasNextMonth = monthState.i() > 0
        // This row mirrors the left one, with the text before the icon; when i() returns 0, this
        // link is dimmed and disabled.
        Row(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 92.dp)
                .align(Alignment.TopEnd)
                .alpha(if (hasNextMonth) 1.0F else alpha)
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true),
                    enabled = hasNextMonth,
                ) {
                    // As on the left, the unchanged i() value is passed, so both callbacks receive
                    // the same number for the same state.
                    val monthState = monthState.i()
                    onNextMonthClick(monthState)
                }
                .testTag("payment_report_next_month_link")
        ) {
            Text(
                stringResource(jp.co.jaldevik.my.R.string.nextMonth),
                modifier = Modifier.align(Alignment.CenterVertically).padding(horizontal = 4.dp),
                style = IconSize.SIZE_14.toTextStyle(color = AppColors.textColor)
            )
            Image(
                painter = iconRight,
                contentDescription = "next month",
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}
