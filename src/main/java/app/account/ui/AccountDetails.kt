/*
 * Builds the account card shown once linked is true: a white, clipped, shadowed box stacking an
 * animated bank account cell, optional debit and payment rows, and an animated link-account cell.
 * Each row shows the lowest-targetIndex entry of its history. Link status, pending data and
 * session errors pick which animated cell shows, and that choice also enables or disables the
 * rows.
 */
package app.account.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import app.auth.state.Resource
import app.auth.state.error
import app.home.cards.DebitListLayout
import app.home.cards.PaymentListItem
import app.model.AccountDataInquiry2
import app.model.AccountLinkStatus
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import app.model.formatAmount
import app.model.isAccountDataPending
import app.model.isSessionRelatedError
import app.theme2.AppColors
import app.theme2.Insets2
import app.ui.DoubleShadowBox
import app.ui.extensions.drawColoredShadow
import app.ui.extensions.formatCardExpiry
import jp.co.jaldevik.my.R

/**
 * Renders nothing unless linked is true; callbacks are cross-wired: onDebitClick to the account
 * cell, onLinkClick to the debit row, onAccountClick to the payment row, onPaymentClick to the
 * link cell, onCheckedChange to both rows.
 */
@Composable
fun AccountDetails(
    modifier: Modifier = Modifier,
    accountData: Resource<AccountDataInquiry2?>,
    accountLinkStatus: AccountLinkStatus?,
    debitDetails: DebitPaymentHistory?,
    paymentDetails: DebitOverdraftHistory?,
    linked: Boolean,
    onLinkClick: () -> Unit = {},
    onAccountClick: () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {},
    onDebitClick: () -> Unit = {},
    onPaymentClick: () -> Unit = {},
) {
    if (linked) {
        // Ascending sort then first entry, so indices 3, 1, 2 pick the entry with 1; a null
        // history or empty list gives null and hides the row.
        val sortedDebitDetails = debitDetails?.detailMenuList?.sortedBy { it.targetIndex }
        val latestDebitDetails = sortedDebitDetails?.firstOrNull()

        val sortedPaymentDetails = paymentDetails?.detailMenuList?.sortedBy { it.targetIndex }
        val latestPaymentDetails = sortedPaymentDetails?.firstOrNull()

        // Passed as linked to both animated cells: it gives the account cell bottom spacing and
        // enables the link cell.
        val isDetailEmpty = latestDebitDetails == null && latestPaymentDetails == null

        // Setup states
        val isAccountLinked = accountLinkStatus == AccountLinkStatus.ACCOUNT_LINKED
        val isAccountDataStillProcessing = accountData.isAccountDataPending()
        val isExpired = isSessionRelatedError(accountData.error)
        val isAccountUnlinked = accountLinkStatus == AccountLinkStatus.ACCOUNT_UNLINKED
        // Zero duration and delay when the resource is Empty or a Success holding null, so the
        // link cell appears at once; only its enter transition reads these values.
        val (defaultAnimationDuration, delay) = when {
            accountData is Resource.Empty -> listOf(0, 0)
            accountData is Resource.Success && accountData.data == null -> listOf(0, 0)
            else -> listOf(
                integerResource(R.integer.default_animation_duration_millis),
                integerResource(R.integer.default_long_animation_delay_millis)
            )
        }

        // AccountDetails
        DoubleShadowBox(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .drawColoredShadow()
                .clip(Insets2.largePadding)
                .background(AppColors.white)
        ) {
            // The bank account cell is shown while the data is loading or once the account is linked,
            // unless the session has expired.
            val originalState = !isExpired && (isAccountDataStillProcessing || isAccountLinked)
            // Never true together with originalState, so at most one animated cell shows; both can
            // be hidden, e.g. an expired session with status ACCOUNT_LINKED.
            val newState = isAccountUnlinked && !originalState

            Column {
                // Bank account cell
                AnimatedVisibility(
                    visible = accountData != Resource.Empty && originalState,
                    enter = expandVertically(
                        animationSpec = tween(
                            integerResource(R.integer.default_animation_duration_millis),
                            integerResource(R.integer.default_long_animation_delay_millis),
                            LinearEasing
                        )
                    ),
                    exit = shrinkVertically(
                        animationSpec = tween(
                            durationMillis = integerResource(R.integer.default_animation_duration_millis),
                            easing = LinearEasing
                        )
                    ),
                ) {
                    // The latest entries only decide its trailing divider; this cell always enters
                    // with the resource delay and exits without one.
                    AccountAnimatedContent(
                        accountData = accountData,
                        linked = isDetailEmpty,
                        onClick = onDebitClick,
                        debitDetails = latestDebitDetails,
                        paymentDetails = latestPaymentDetails
                    )
                }

                // Debit Details
                if (latestDebitDetails != null) {
                    // Enabled only while the bank account cell is hidden; terms show only with no
                    // payment row and a status other than ACCOUNT_UNLINKED. The !! holds because
                    // latestDebitDetails is non-null only when debitDetails is.
                    DebitListLayout(
                        enabled = !originalState,
                        hasTerms = latestPaymentDetails == null && !isAccountUnlinked,
                        text = stringResource(
                            R.string.homeScreenDebitTerms,
                            formatCardExpiry(latestDebitDetails.targetTermStartDate).orEmpty(),
                            formatCardExpiry(latestDebitDetails.targetTermEndDate).orEmpty()
                        ),
                        hasMultipleDetails = 1 < debitDetails!!.detailMenuList.size,
                        onClick = onLinkClick,
                        onCheckedChange = onCheckedChange,
                    )
                }

                // Drawn only between two rows.
                if (latestDebitDetails != null && latestPaymentDetails != null) {
                    Divider(color = AppColors.divider)
                }

                if (latestPaymentDetails != null) {
                    val actualPaymentYmd = latestPaymentDetails.actualPaymentYmd
                    // Without a detail, only the first six characters of actualPaymentYmd are
                    // formatted and the period string is used.
                    val text = if (latestPaymentDetails.isDetailExist) {
                        stringResource(R.string.paymentDate, formatCardExpiry(actualPaymentYmd).orEmpty())
                    } else {
                        stringResource(R.string.simplePeriodDate, formatCardExpiry(actualPaymentYmd.take(6)).orEmpty())
                    }
                    // Without a detail the row shows the literal 0.
                    val amount =
                        if (latestPaymentDetails.isDetailExist) latestPaymentDetails.chargeAmount.formatAmount() else "0"

                    // Enabled only when no debit row exists and the account cell is hidden;
                    // collapsed while ACCOUNT_UNLINKED.
                    PaymentListItem(
                        enabled = latestDebitDetails == null && !originalState,
                        expanded = !isAccountUnlinked,
                        text = text,
                        amount = amount,
                        hasMultipleDetails = 1 < paymentDetails!!.detailMenuList.size,
                        onClick = onAccountClick,
                        onCheckedChange = onCheckedChange,
                    )
                }

                // Link bank account cell
                AnimatedVisibility(
                    visible = accountData != Resource.Empty && newState,
                    enter = expandVertically(
                        animationSpec = tween(defaultAnimationDuration, delay, LinearEasing)
                    ),
                ) {
                    // Uses the zeroable timing above; with no exit given, AnimatedVisibility's
                    // default exit applies.
                    AccountTermsContent(
                        linked = isDetailEmpty,
                        onClick = onPaymentClick,
                    )
                }
            }
        }
    }
}
