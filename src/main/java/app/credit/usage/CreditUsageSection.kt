/*
 * Renders a credit usage section in one of two layouts, chosen by isSimplified. Both layouts pick
 * the amount label from the credit line's pattern code, read three role flags from loginAuth
 * through hasTag, and read the full-payment flag from settings. Some taps go to the caller's
 * callbacks; others open a web destination through the current activity with a
 * slide-in-from-bottom transition. The simplified layout always shows the credit line menu and the
 * procedure area. The full layout first checks the credit line with CreditLineFilter and shows a
 * placeholder when neither check passes; otherwise it shows the cashing block and, only if some
 * procedure applies, the procedure area.
 */
package app.credit.usage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.marketing.hasAnyTag
import app.marketing.hasTag
import campaign.PlaceholderView
import credit.lines.CreditLineFilter
import jp.co.jaldevik.my.R
import app.model.AnalyticsEvent
import app.model.CardIssuer
import app.model.CreditLine
import app.model.LoginAuth
import app.model.ServiceMenuType
import app.model.WebFinanceMenuSettings
import app.navigation.startActivitySlideInBottom
import app.theme2.AppColors
import app.ui.AvailableAmountView
import app.ui.StatusIndicator
import app.ui.getActivity
import app.auth.state.WebDestination

object CreditUsageSection {
    /**
     * onCashingClick, onShoppingClick and onProcedureClick are only passed on in the full layout.
     * The simplified layout does its own navigation, so those three callbacks have no effect
     * there.
     */
    @Composable
    fun showUsageSection(
        creditLine: CreditLine,
        loginAuth: LoginAuth? = null,
        settings: WebFinanceMenuSettings?,
        onAmountClick: () -> Unit = {},
        onCashingClick: () -> Unit = {},
        onShoppingClick: () -> Unit = {},
        onProcedureClick: () -> Unit = {},
        isSimplified: Boolean,
    ) {
        // Each role is checked against loginAuth with hasTag. The reissue role sets hasBorrow; the
        // change and mypage roles feed the procedure area.
        val reissueRole = ServiceMenuType.API_SPAP_GNAVI_FINANCE_BORROW
        val changeRole = ServiceMenuType.MENU_CREDIT_LINE_CHANGE
        val mypageRole = ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE
        val cardIssuer = creditLine.creditLinePatternCode
        // A null settings object and a null sign both give false, so the full-payment option is
        // treated as off.
        val paymentEnabled = settings?.fullPaymentUsageEnableSign ?: false

        // This branch never calls CreditLineFilter, so it never falls back to the placeholder.
        if (isSimplified) {
            // getActivity may give null. Every navigation lambda below goes through activity?.let,
            // so a tap does nothing when no activity is found.
            val activity = getActivity()
            // CODE_PRIMARY issuers get the limit label and all others get the amount label. The
            // full layout repeats the same rule.
            val amountLabel = if (cardIssuer == CardIssuer.CODE_PRIMARY) {
                stringResource(R.string.usageAvailableLimit)
            } else {
                stringResource(R.string.usageAvailableAmount)
            }
            val hasBorrow = hasTag(loginAuth, reissueRole)
            val hasChange = hasTag(loginAuth, changeRole)
            val hasMypage = hasTag(loginAuth, mypageRole)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppColors.azure)
                    .padding(horizontal = 24.dp)
                    .testTag("usage_home_available_usage_area")
            ) {
                // Renders the large variant with top padding. The full layout uses the small
                // variant inside its card.
                AvailableAmountView.render(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 32.dp, bottom = 16.dp)
                        .testTag("usage_home_available_usage_area_title"),
                    text = amountLabel,
                    onHelpClick = onAmountClick,
                    isLarge = true
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(8.dp))
                        .testTag("usage_home_confirm_available_amount_area")
                ) {
                    // hasBorrow decides whether the cashing transfer entry applies. The two taps
                    // open the credit line menu and the statement guide pages, not the caller's
                    // callbacks.
                    CreditLineMenu(
                        creditLine = creditLine,
                        isCashingTransferApplicable = hasBorrow,
                        onClickCreditAvailableAmount = {
                            activity?.let { act ->
                                act.startActivitySlideInBottom(
                                    act.navigation.webIntent(WebDestination.CreditLineMenu)
                                )
                            }
                        },
                        onClickCashingTransfer = {
                            activity?.let { act ->
                                act.startActivitySlideInBottom(
                                    act.navigation.webIntent(WebDestination.MypageStatementGuide)
                                )
                            }
                        },
                    )
                }
                // The gap collapses only when all three procedure flags are false. For example, no
                // change role, no payment and no mypage give 0dp, while any single true flag gives
                // 12dp.
                Spacer(
                    modifier = Modifier.height(
                        if (!hasChange && !paymentEnabled && !hasMypage) 0.dp else 12.dp
                    )
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(8.dp))
                        .testTag("usage_home_procedure_area")
                ) {
                    // The arguments are positional: the modifier, then the change, payment and
                    // mypage flags, then tap handlers in the same order (change, add payment,
                    // shopping payment). The final flag is true here and false in the full layout.
                    UsageHomeProcedureArea(
                        Modifier
                            .padding(horizontal = 20.dp)
                            .testTag("usage_home_procedure_area"),
                        hasChange,
                        paymentEnabled,
                        hasMypage,
                        {
                            activity?.let { act ->
                                act.startActivitySlideInBottom(
                                    act.navigation.webIntent(WebDestination.CreditLineChangeMenu)
                                )
                            }
                        },
                        {
                            activity?.let { act ->
                                act.startActivitySlideInBottom(
                                    act.navigation.webIntent(WebDestination.FinanceAddPaymentMenu)
                                )
                            }
                        },
                        {
                            // The analytics event is sent before navigation starts. With a null
                            // activity, neither the event nor the navigation happens.
                            activity?.sendAction(AnalyticsEvent.PAYMENT_DETAIL_USAGE_TAP)
                            activity?.let { act ->
                                act.startActivitySlideInBottom(
                                    act.navigation.webIntent(WebDestination.ShoppingPaymentMenu)
                                )
                            }
                        },
                        true
                    )
                }
            }
        } else {
            // The code-set-D lines and the true flag feed the first check. Its result,
            // meetsCondition, is also passed on to CashingUsageBlock.
            val codeSetDLines = CreditLineFilter.filterByCodeSetD(creditLine)
            val meetsCondition = CreditLineFilter.meetsCreditCondition(creditLine, codeSetDLines, true)
            // The code-set-C result is only consulted for non-primary issuers.
            val code10or14 = CreditLineFilter.filterByCodeSetC(creditLine)
            // Primary issuers pass when code-10 or code-14 lines exist. Other issuers pass when
            // meetsCreditCondition holds over the code-set-C lines, called without the extra flag.
            val hasCreditLines = if (cardIssuer == CardIssuer.CODE_PRIMARY) {
                CreditLineFilter.hasCode10Lines(creditLine) || CreditLineFilter.hasCode14Lines(
                    creditLine
                )
            } else {
                CreditLineFilter.meetsCreditCondition(
                    creditLine,
                    code10or14
                )
            }

            // The placeholder appears only when both checks fail. For example, meetsCondition
            // false with hasCreditLines true still shows the full section.
            if (!meetsCondition && !hasCreditLines) {
                PlaceholderView(Modifier, 68)
            } else {
                val amountLabel = if (cardIssuer == CardIssuer.CODE_PRIMARY) {
                    stringResource(R.string.usageAvailableLimit)
                } else {
                    stringResource(R.string.usageAvailableAmount)
                }
                val hasBorrow = hasTag(loginAuth, reissueRole)
                val hasChange = hasTag(loginAuth, changeRole)
                val hasMypage = hasTag(loginAuth, mypageRole)
                // The borrow role is not counted here. hasAnyAuthUsage is true when hasAnyTag
                // finds the change or mypage role, or when full payment is enabled. usageState is
                // 1 exactly when hasAnyAuthUsage is true.
                val hasAnyAuthUsage =
                    hasAnyTag(loginAuth, changeRole, mypageRole) || paymentEnabled
                // 1 when the procedure area is shown
                val usageState = if (!hasAnyAuthUsage) 0 else 1

                // Unlike the simplified layout, this container fills the whole size and uses top
                // padding only. The card inside carries the horizontal inset.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.azure)
                        .padding(top = 24.dp)
                        .testTag("usage_home_available_usage_area")
                ) {
                    // The padding comes before clip and background, so the rounded surface card
                    // sits inset by 24dp on each side.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 24.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors.surface)
                    ) {
                        AvailableAmountView.render(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 24.dp, bottom = 24.dp)
                                .testTag("usage_home_available_usage_area_title"),
                            text = amountLabel,
                            onHelpClick = onAmountClick,
                            isLarge = false
                        )
                        StatusIndicator()
                        // Gets both filter results, hasBorrow and the caller's three callbacks, so
                        // what it shows depends on those flags.
                        CashingUsageBlock(
                            Modifier.padding(horizontal = 20.dp),
                            creditLine,
                            meetsCondition,
                            hasCreditLines,
                            hasBorrow,
                            onCashingClick,
                            onShoppingClick,
                            onProcedureClick
                        )
                        // With hasBorrow, the gap is 40dp when the procedure area follows and 24dp
                        // when it does not. Without hasBorrow there is no gap, whatever usageState
                        // is.
                        Spacer(
                            modifier = Modifier.height(
                                when {
                                    hasBorrow && usageState != 0 -> 40.dp
                                    hasBorrow && usageState == 0 -> 24.dp
                                    else -> 0.dp
                                }
                            )
                        )
                        // The activity is looked up only when the procedure area is composed,
                        // because only its handlers navigate.
                        if (usageState == 1) {
                            val activity = getActivity()
                            StatusIndicator()
                            UsageHomeProcedureArea(
                                Modifier
                                    .padding(horizontal = 20.dp)
                                    .testTag("usage_home_procedure_area"),
                                hasChange,
                                paymentEnabled,
                                hasMypage,
                                {
                                    activity?.let { act ->
                                        act.startActivitySlideInBottom(
                                            act.navigation.webIntent(WebDestination.CreditLineChangeMenu)
                                        )
                                    }
                                },
                                {
                                    activity?.let { act ->
                                        act.startActivitySlideInBottom(
                                            act.navigation.webIntent(WebDestination.FinanceAddPaymentMenu)
                                        )
                                    }
                                },
                                {
                                    // Same order as the simplified layout: the analytics event is
                                    // sent first, then the shopping payment page opens. With a
                                    // null activity, neither happens.
                                    activity?.sendAction(AnalyticsEvent.PAYMENT_DETAIL_USAGE_TAP)
                                    activity?.let { act ->
                                        act.startActivitySlideInBottom(
                                            act.navigation.webIntent(WebDestination.ShoppingPaymentMenu)
                                        )
                                    }
                                },
                                false
                            )
                        }
                    }
                }
            }
        }
    }
}
