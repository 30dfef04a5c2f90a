/*
 * Builds a payment card from up to two payment rows, an animated bank account block, an optional
 * change-payment-method section and an animated account link button. PaymentAccountSection turns
 * the account data, the link status and the caller's flags into booleans that decide which blocks
 * appear. The same booleans also set the dividers, the extra spacing and each payment row's
 * hasNext, so neighbouring blocks agree on what lies above and below them.
 * ChangePaymentMethodSection holds no state: it draws an end-aligned link and, below it, either a
 * change deadline or a notice that no change is possible. Payment row clicks reach the caller
 * through PaymentYmdClickHandler, which cuts the date string and adds an analytics event.
 */
package app.payment.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.model.AccountLinkStatus
import app.model.AnalyticsEvent
import app.model.PaymentHistory
import app.model.isBankAccountHidden
import app.model.isAccountRegistered
import app.auth.state.data
import app.home.cards.PaymentDetails
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.DoubleShadowBox
import app.ui.extensions.clickableOnce
import app.ui.extensions.customShadow
import jp.co.jaldevik.my.R

/**
 * Draws the change link and its deadline or notice line; hasTopSpacing and hasBottomSpacing each
 * add 4dp on top of the fixed 12dp vertical padding, for when no neighbouring block supplies that
 * gap.
 */
@Composable
fun ChangePaymentMethodSection(
    hasTopSpacing: Boolean,
    hasBottomSpacing: Boolean,
    isChangeable: Boolean,
    changeLimitYmd: String,
    onChangingPaymentMethodItemClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.cardBackground)
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .padding(
                top = if (hasTopSpacing) 4.dp else 0.dp,
                bottom = if (hasBottomSpacing) 4.dp else 0.dp
            )
            .testTag("change_payment_method_area"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End
    ) {
        // The link is always drawn; when isChangeable is false it drops to 30% opacity and
        // clickableOnce receives false as its first argument, so the label stays readable but
        // looks inactive.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .testTag("Change payment method")
                .alpha(if (isChangeable) 1.0f else 0.3f)
                .clickableOnce(isChangeable, onClick = onChangingPaymentMethodItemClicked),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.changePaymentMethod),
                modifier = Modifier.wrapContentSize(),
                color = MaterialTheme.colors.primary,
                style = IconSize.SIZE_14.bold()
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "Change payment method",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
        Spacer(modifier = Modifier.height(4.dp))

        // The limit line is hidden only when the method can be changed and no limit date is known.
        if (!isChangeable || changeLimitYmd.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .testTag("change_payment_limit_ymd"),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reaching this branch with isChangeable true means the outer condition has
                // already ensured that changeLimitYmd is non-empty, so the date span never formats
                // an empty value.
                if (isChangeable) {
                    Text(
                        text = buildAnnotatedString {
                            // Three 10sp spans make one line: grey medium lead-in text, the
                            // deadline in bold highlight colour, then grey medium trailing text;
                            // changeLimitYmd is passed as the format argument of the middle string
                            // resource.
                            withStyle(
                                SpanStyle(
                                    color = AppColors.textGray,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            ) {
                                append(stringResource(R.string.changePaymentMethodLimitPreDescription))
                            }
                            withStyle(
                                SpanStyle(
                                    color = AppColors.textHighlight,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(stringResource(R.string.changePaymentMethodLimitDatetime, changeLimitYmd))
                            }
                            withStyle(
                                SpanStyle(
                                    color = AppColors.textGray,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            ) {
                                append(stringResource(R.string.changePaymentMethodLimitPostDescription))
                            }
                        }
                    )
                } else {
                    // Every case where changing is not allowed ends here, whatever changeLimitYmd
                    // holds, because the outer condition always admits that case.
                    Text(
                        text = stringResource(R.string.cannotChangePaymentMethod),
                        modifier = Modifier.wrapContentSize(),
                        color = AppColors.textGray,
                        style = IconSize.SIZE_10.normal()
                    )
                }
                // The trailing 20dp sits inside an end-aligned row, so it moves the limit text
                // 20dp in from the end edge.
                Spacer(modifier = Modifier.width(20.dp))
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

/**
 * Lays out the payment card; which blocks show depends only on the flags derived at the top, and
 * each payment row receives its own wrapped click handler.
 */
@Composable
fun PaymentAccountSection(
    paymentHistory: PaymentHistory?,
    accountData: Resource<AccountDataInquiry2>,
    accountLinkStatus: AccountLinkStatus?,
    isBankAccountEnabled: Boolean,
    showChangePaymentMethod: Boolean,
    isPaymentMethodChangeable: Boolean,
    changeLimitYmd: String,
    shouldDisplayIcon: Boolean,
    onPaymentListItemClicked: (String, AnalyticsEvent?) -> Unit,
    onBankAccountItemClicked: () -> Unit,
    onBankAccountLinkButtonClicked: () -> Unit,
    onChangingPaymentMethodItemClicked: () -> Unit
) {
    // A null or any other link status leaves both isLinked and isUnlinked false, which hides the
    // link button and leaves the bank block to depend on hasBankAccount.
    val isLinked = accountLinkStatus == AccountLinkStatus.ACCOUNT_LINKED
    val hasBankAccount = isAccountRegistered(accountData)
    val bankAccountHidden = isBankAccountHidden(accountData.data)
    val isUnlinked = accountLinkStatus == AccountLinkStatus.ACCOUNT_UNLINKED
    val paymentList = paymentHistory?.detailMenuList

    // Shows at most two payments, ordered by payment month.
    val sortedList = if (paymentList.isNullOrEmpty()) {
        // A null or empty detailMenuList produces no payment rows, and the divider and spacing
        // checks below then treat the card as having nothing above them.
        emptyList()
    } else {
        // The sort is ascending, so the two smallest keys are kept: keys 3, 1, 2 give rows 1 then
        // 2.
        paymentList.sortedBy { it.paymentYmdOrClosingYmd }.take(2)
    }

    DoubleShadowBox(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp)
            .customShadow()
            .padding(Insets2.shadowPadding)
            .background(AppColors.cardBackground)
    ) {
        // The bank block needs the account not to be hidden and either a linked status or a
        // registered account; for example, an unlinked but registered account shows the bank block
        // and so also suppresses the link button.
        val showBankAccount = !bankAccountHidden && (isLinked || hasBankAccount)
        val showLinkButton = isUnlinked && !showBankAccount

        Column {
            sortedList.forEachIndexed { index, item ->
                if (index <= 1) {
                    // Dividers go between payment rows and never above the first one.
                    if (index > 0) {
                        Divider(color = AppColors.divider)
                    }

                    // The handler is remembered, keyed on the callback and the index, so
                    // recomposition reuses the same instance unless one of those changes.
                    val onClick = remember(onPaymentListItemClicked, index) {
                        PaymentYmdClickHandler(onPaymentListItemClicked, index)
                    }
                    // hasNext is the same for both rows and is true only when no bank block,
                    // change section or link button will follow the payment rows.
                    PaymentDetails(
                        isFirst = index == 0,
                        hasNext = !showBankAccount && !showChangePaymentMethod && !showLinkButton,
                        showDivider = shouldDisplayIcon,
                        index = index,
                        currentPaymentInfo = item,
                        onPaymentListItemClicked = onClick
                    )
                }
            }

            // The bank block also waits for accountData to leave Resource.Empty; it expands after
            // the long delay when it appears and shrinks at once, over the same duration, when it
            // goes.
            val isBankAccountVisible = accountData != Resource.Empty && showBankAccount
            val animationDuration = integerResource(R.integer.default_animation_duration_millis)
            val animationDelay = integerResource(R.integer.default_long_animation_delay_millis)
            AnimatedVisibility(
                visible = isBankAccountVisible,
                enter = expandVertically(
                    animationSpec = tween(animationDuration, animationDelay, LinearEasing)
                ),
                exit = shrinkVertically(
                    animationSpec = tween(
                        integerResource(R.integer.default_animation_duration_millis),
                        easing = LinearEasing
                    )
                )
            ) {
                BankAccountContent(
                    paymentList = sortedList,
                    accountData = accountData,
                    showChangePaymentMethod = showChangePaymentMethod,
                    isBankAccountEnabled = isBankAccountEnabled,
                    onBankAccountItemClicked = onBankAccountItemClicked
                )
            }

            if (showChangePaymentMethod) {
                // A divider separates the payment rows from the change section only when the
                // animated bank block is not visible between them.
                if (sortedList.isNotEmpty() && !isBankAccountVisible) {
                    Divider(color = AppColors.divider)
                }
                // Top spacing is added only when neither payment rows nor the bank block lie
                // above, and bottom spacing only when no link button follows.
                ChangePaymentMethodSection(
                    hasTopSpacing = sortedList.isEmpty() && !showBankAccount,
                    hasBottomSpacing = !showLinkButton,
                    isChangeable = isPaymentMethodChangeable,
                    changeLimitYmd = changeLimitYmd,
                    onChangingPaymentMethodItemClicked = onChangingPaymentMethodItemClicked
                )
            }

            // No animation timing while the account data is loading or failed without data.
            val (linkDuration, linkDelay) = if (
                accountData is Resource.Empty ||
                accountData is Resource.Failure
            ) {
                // Zero duration and delay make a button shown after a Failure appear at once;
                // Empty is already excluded by the visibility condition below.
                listOf(0, 0)
            } else {
                listOf(
                    integerResource(R.integer.default_animation_duration_millis),
                    integerResource(R.integer.default_long_animation_delay_millis)
                )
            }
            // Only an enter transition is given, so hiding the button uses AnimatedVisibility's
            // default exit.
            AnimatedVisibility(
                visible = accountData != Resource.Empty && showLinkButton,
                enter = expandVertically(
                    animationSpec = tween(linkDuration, linkDelay, LinearEasing)
                )
            ) {
                BankAccountLinkContent(
                    paymentList = sortedList,
                    showChangePaymentMethod = showChangePaymentMethod,
                    onBankAccountLinkButtonClicked = onBankAccountLinkButtonClicked
                )
            }
        }
    }
}
