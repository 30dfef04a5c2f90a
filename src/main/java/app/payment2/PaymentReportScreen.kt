/*
 * Draws the header bar over the payment report list: a left half with the title and an info
 * button, and a right half with the current sort order and a sort button. Both halves share one
 * row with equal weight. Each button sends its tap through throttledClick before calling the
 * caller's callback. The caller owns the sort state; this code only turns a SortKeys2 value into a
 * label and reports taps.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.state.SortKeys2
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.extensions.throttledClick
import jp.co.jaldevik.my.R

/**
 * Callback that does nothing, held as a single companion instance so the default onTitleClick is
 * the same object on every call.
 */
private class EmptyCallbackA : Function0<Unit> {
    override fun invoke() {}
    companion object { val instance = EmptyCallbackA() }
}

private class EmptyCallbackB : Function0<Unit> {
    override fun invoke() {}
    companion object { val instance = EmptyCallbackB() }
}

@Composable
fun paymentReportList(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.usageDetail),
    sortOrder: SortKeys2,
    onTitleClick: () -> Unit = EmptyCallbackA.instance,
    onSortClick: () -> Unit = EmptyCallbackB.instance
) {
    // The outer row takes a fresh Modifier; the caller's modifier goes to each of the two half
    // rows instead.
    Row(
        modifier = Modifier
            .background(AppColors.headerBackground)
            .testTag("Payment report list header"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) on both halves splits the width left after the 16dp spacer evenly, e.g. a
        // 360dp row gives each half 172dp.
        Row(
            modifier = modifier
                .padding(start = 24.dp, top = 20.dp, bottom = 20.dp)
                .wrapContentHeight()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, false) lets the title use at most the space left beside the 20dp button
            // without stretching to fill it, so the icon stays next to the text.
            AutoSizeText(
                text = title,
                modifier = Modifier.weight(1f, false).padding(end = 8.dp),
                maxLines = 1,
                style = IconSize.SIZE_16.createWithSize(color = AppColors.textPrimary),
                fontSize = 16.sp,
                shrinkRatio = 0.95f
            )

            // Taps pass through throttledClick so rapid repeats do not fire onTitleClick
            // each time.
            IconButton(
                onClick = { throttledClick(onClick = onTitleClick) },
                modifier = Modifier.size(20.dp),
                enabled = true
            ) {
                Icon(imageVector = Icons.Filled.Info, contentDescription = null)
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        Row(
            modifier = modifier
                .padding(top = 20.dp, end = 24.dp, bottom = 20.dp)
                .wrapContentHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because this when is an expression over the enum, it must cover every SortKeys2
            // value, so a new sort key will not compile until it gets a label here.
            val sortText = when (sortOrder) {
                SortKeys2.DATE_DESC -> stringResource(R.string.sortByDateDesc)
                SortKeys2.DATE_ASC -> stringResource(R.string.sortByDateAsc)
                SortKeys2.AMOUNT_DESC -> stringResource(R.string.sortByAmountDesc)
                SortKeys2.AMOUNT_ASC -> stringResource(R.string.sortByAmountAsc)
            }

            AutoSizeText(
                text = sortText,
                modifier = Modifier.weight(1f, false).padding(end = 8.dp),
                maxLines = 1,
                style = IconSize.SIZE_14.createWithSize(color = AppColors.textPrimary),
                fontSize = 14.sp,
                shrinkRatio = 0.95f
            )

            IconButton(
                onClick = { throttledClick(onClick = onSortClick) },
                modifier = Modifier.size(24.dp),
                enabled = true
            ) {
                Icon(imageVector = Icons.Filled.List, contentDescription = null)
            }
        }
    }
}
