/*
 * Shows payment details as a horizontally swipeable row of cards, with a previous and a next arrow
 * overlaid on either side. Each DetailMenuList2 becomes one page, whose date label and amount text
 * are derived here and handed to CardArea. The pager is laid out in reverse, so page 0 sits at the
 * end side. Both arrows read the shared pagerState to decide whether they are enabled, but they
 * only forward clicks to the caller's callbacks.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.state.formatDateForSeparator
import app.model.DetailMenuList2
import app.model.DetailMenuList2.PaymentType
import app.model.formatAmount
import app.ui.extensions.clickableOnce
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import jp.co.jaldevik.my.R
import kotlin.math.abs

/**
 * The caller owns pagerState, and this function never scrolls it, so onPrevClick and onNextClick
 * must move the pager if the arrows should change pages. A non-null amountText replaces the
 * computed amount on every page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
public fun PaymentPager(
    fraction: Float = 1f,
    confirmationRequired: Boolean = false,
    pagerState: PagerState = rememberPagerState(),
    details: List<DetailMenuList2>? = null,
    amountText: String? = null,
    onPrevClick: () -> Unit = EmptyActionOne,
    onNextClick: () -> Unit = EmptyActionTwo,
) {
    ConstraintLayout(modifier = Modifier.wrapContentHeight().testTag("Pager")) {
        val (prev, next) = createRefs()
        // With null details the count is 0 and no cards are drawn.
        HorizontalPager(
            count = details?.size ?: 0,
            modifier = Modifier.wrapContentHeight(),
            state = pagerState,
            reverseLayout = true,
            itemSpacing = 0.dp,
            contentPadding = PaddingValues(horizontal = 0.dp),
        ) { page ->
            val detail = details?.getOrNull(page)
            // Both labels format the same paymentYmdOrClosingYmd field, and only the string
            // resource differs; a date that fails to format becomes an empty argument.
            val dateText = if (detail == null) "" else {
                // Without a payment date the closing date is shown instead
                when (detail.actualPaymentYmd.isNullOrEmpty()) {
                    true -> stringResource(R.string.closingDate, formatDateForSeparator(detail.paymentYmdOrClosingYmd) ?: "")
                    false -> stringResource(R.string.paymentDate, formatDateForSeparator(detail.paymentYmdOrClosingYmd) ?: "")
                }
            }
            // A null detail makes the when subject null, so it takes the hyphen branch; the false
            // branch is therefore reached only with a non-null detail.
            val priceText = amountText ?: when (detail?.isAmountHidden(confirmationRequired)) {
                true, null -> stringResource(R.string.hyphen)
                false -> detail!!.effectiveChargeAmount.formatAmount(stringResource(R.string.hyphen))
            }
            // pageOffset is the absolute distance from the current scroll position, for example 0
            // for the settled page and 1 for its neighbour.
            CardArea(
                fraction = fraction,
                dateText = dateText,
                amountText = priceText,
                isFixed = detail?.paymentType == PaymentType.FIXED,
                pageOffset = abs(calculateCurrentOffsetForPage(page)),
                testTag = "Card area $page",
            )
        }

        // The pager is laid out in reverse, so "prev" moves toward the last page
        val prevEnabled = pagerState.currentPage + 1 != pagerState.pageCount
        // With 3 pages, prev is dimmed to 30% and not clickable on page 2.
        Image(
            painterResource(R.drawable.ic_page_prev),
            "prev",
            Modifier
                .constrainAs(prev, PrevButtonConstraints)
                .padding(start = 8.dp)
                .alpha(if (prevEnabled) 1f else 0.3f)
                .clickableOnce(
                    remember { MutableInteractionSource() },
                    ripple(bounded = false),
                    prevEnabled,
                ) { onPrevClick() }
                .testTag("prev: $prevEnabled"),
        )

        // Next is disabled only on page 0, the first page in data order.
        val nextEnabled = pagerState.currentPage > 0
        Image(
            painterResource(R.drawable.ic_page_next),
            "next",
            Modifier
                .constrainAs(next, NextButtonConstraints)
                .padding(end = 8.dp)
                .alpha(if (nextEnabled) 1f else 0.3f)
                .clickableOnce(
                    remember { MutableInteractionSource() },
                    ripple(bounded = false),
                    nextEnabled,
                ) { onNextClick() }
                .testTag("next: $nextEnabled"),
        )
    }
}
