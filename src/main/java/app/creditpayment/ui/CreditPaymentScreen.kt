/*
 * Builds the credit payment home screen in Compose from the state held by the processor that
 * currentStateProcessor returns, and sends user actions back to it as CreditHomeEvent values.
 * CreditPaymentScreen collects that state and reloads it on every ON_START. It works out the
 * shortcut list and the account link status, and once the content is ready it lays out the payment
 * and account section, topics, shortcuts, points, recent usage and bottom area. Each click lambda
 * first records an analytics event, then opens another screen through the current activity when
 * there is one. LatestUsageArea shows one selected day of the sorted usage list as a card above a
 * BarChart, and it sizes that card from a hidden measurement row.
 */
package app.creditpayment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.credit.home.CreditHomeEvent
import app.credit.home.currentStateProcessor
import app.ui.CarouselMenuItem
import app.home.cards.HomeBottomArea
import app.home.cards.HomeTopicsItem
import app.home.cards.MenuItemClickHandler
import app.home.cards.PointInquiryContent
import app.home.cards.ShortcutMenuBar
import app.model.AccountLinkStatus
import app.model.AccountPredicates
import app.model.AccountType
import app.model.AnalyticsEvent
import app.marketing.hasAccountType
import app.marketing.hasAnyTag
import app.marketing.hasTag
import app.auth.state.ServiceStatusFailure
import app.model.AuthStep
import app.model.DailyUsageAmount
import app.auth.state.DateSeparator
import app.model.RecommendationInfo.LinkType
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.ServiceMenuType
import app.model.UsageTimeSpan
import app.model.VisibilityFlag
import app.auth.state.WebDestination
import app.auth.state.convertDateFormat
import app.model.formatAmount
import app.auth.state.formatDateForSeparator
import app.navigation.isFelicaAvailable
import app.ui.pxToDp
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.payment.ui.PaymentAccountSection
import app.garlero.isGarleRoAvailable
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.BarChart
import app.ui.ChartItem
import app.ui2.NetworkErrorDialogSettings
import app.ui.LifecycleEventEffect
import app.ui.getDensity
import app.ui.extensions.clickableOnce
import app.ui.getActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import jp.co.jaldevik.my.R
import kotlin.math.ceil
import ui.core.AuthStoreEvent

@Composable
fun CreditPaymentScreen(onPointClick: () -> Unit = {}) {
    // activity is nullable; when it is null, every navigation below is skipped while the events
    // are still sent.
    val activity = getActivity()

    val viewModel = currentStateProcessor()
    val stateValue by viewModel.state.collectAsState()
    val state = stateValue
    viewModel.effects()

    val sendEvent: (CreditHomeEvent) -> Unit = { ev ->
        viewModel.sendEvent(ev)
    }

    // Reloads data with the GENERALLY timeout on every ON_START, so the screen refreshes on first
    // start and each time it returns to the foreground; the tab reset with willReset = false is
    // sent right after the reload.
    val onLifecycleEvent = remember(sendEvent) {
        { _: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    sendEvent(CreditHomeEvent.DisplayReload(timeOutType = UsageTimeSpan.GENERALLY))
                    sendEvent(CreditHomeEvent.ResetTabImmediately(willReset = false))
                }
                else -> Unit
            }
        }
    }
    LifecycleEventEffect(onLifecycleEvent)

    // The order here is the order on the bar; listOfNotNull drops every entry whose condition
    // fails, so MERCHANT_REQUEST is the only shortcut that is always present.
    val shortcutItems = listOfNotNull(
        // The limited card check is evaluated, but adds no shortcut
        hasAnyTag(
            state.loginAuthInfo,
            ServiceMenuType.LIMITED_CLASS,
            ServiceMenuType.LIMITED_PLATINUM,
        ).let { null },
        if (state.loginAuthInfo?.dorleRixServiceData?.serviceUsageEnableSign == true) {
            CarouselMenuItem(
                menuId = "MY_JCB_PAY",
                titleResId = R.string.homeScreenShortCutDorleRixLabel,
                iconResId = R.drawable.ic_myjcb_pay,
            )
        } else null,
        if (state.loginAuthInfo?.payDisplayData.let {
                // Google Pay needs both a Felica-capable device and a VISIBLE judge result; a null
                // payDisplayData fails the second check.
                isFelicaAvailable(activity) && it?.validJudgeResultClass == VisibilityFlag.VISIBLE
            }) {
            CarouselMenuItem(
                menuId = "GOOGLE_PAY",
                titleResId = R.string.homeScreenShortCutGooglePayLabel,
                iconResId = R.drawable.ic_google_pay,
            )
        } else null,
        if (isGarleRoAvailable(state.loginAuthInfo)) {
            CarouselMenuItem(
                menuId = "SAFETY_SUPPORT",
                titleResId = R.string.homeScreenShortCutGarleRoLabel,
                iconResId = R.drawable.ic_safety_support,
            )
        } else null,
        CarouselMenuItem(
            menuId = "MERCHANT_REQUEST",
            titleResId = R.string.homeScreenShortCutMerchantRequestLabel,
            iconResId = R.drawable.ic_merchant_request,
        ),
        if (state.webFinanceMenuSettings.getOrNull()?.fullPaymentUsageEnableSign == true) {
            CarouselMenuItem(
                menuId = "ADDITIONAL_PAYMENT",
                titleResId = R.string.homeScreenShortCutPrepaymentLabel,
                iconResId = R.drawable.ic_prepayment,
            )
        } else null,
        if (hasAccountType(
                state.loginAuthInfo,
                AccountType.NORMAL,
            ) && hasTag(
                state.loginAuthInfo,
                ServiceMenuType.API_SPAP_GNAVI_FINANCE_BORROW,
            )
        ) {
            // Cashing repayment needs both the NORMAL account type and the borrow menu tag.
            CarouselMenuItem(
                menuId = "REPAYMENT_CASHING",
                titleResId = R.string.homeScreenShortCutCashingLabel,
                iconResId = R.drawable.ic_repayment_cashing,
            )
        } else null,
    )

    // Sends the given analytics event, which may be null, through the processor, then opens the
    // payment screen with the chosen yearMonth under START_PAYMENT_REPORT.
    val onPaymentReportClick = paymentReportClick@{ yearMonth: String, event: AnalyticsEvent? ->
        sendEvent(CreditHomeEvent.AnyEventActioned(event))
        activity?.let {
            val registerIntent = it.navigation.paymentIntent().putExtra(
                "START_PAYMENT_REPORT",
                yearMonth,
            )
            it.startActivitySlideInRight(registerIntent)
        }
        return@paymentReportClick
    }

    // Opens the account balance service as a bottom modal with ACCOUNT_MODAL_CHILD false; the info
    // click below builds the same intent when an account is registered.
    val onBankAccountSetClick: () -> Unit = {
        sendEvent(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_ACCOUNT_BALANCE_BUTTON))
        activity?.let {
            val modalIntent = it.navigation.accountBalanceServiceIntent()
            modalIntent.putExtra("ACCOUNT_MODAL_CHILD", false)
            it.startActivitySlideInBottom(modalIntent)
        }
    }

    val onBankAccountSetInfoClick = bankAccountSetInfoClick@{
        sendEvent(
            CreditHomeEvent.AnyEventActioned(
                AnalyticsEvent.HOME_A_ACCOUNT_BALANCE_INFO,
            ),
        )
        // Three outcomes, checked in this order: a displayable error on accountData shows the
        // error dialog; otherwise a registered account opens the balance modal; otherwise the bank
        // account data is reloaded instead of navigating.
        if (state.accountData.getOrError()?.let { AccountPredicates.isDisplayableError(it) } == true) {
            state.accountData.onFailure(ShowErrorDialogAction(activity))
        } else if (AccountPredicates.isAccountRegistered(state.accountData)) {
            activity?.let {
                val modalIntent = it.navigation.accountBalanceServiceIntent()
                modalIntent.putExtra("ACCOUNT_MODAL_CHILD", false)
                it.startActivitySlideInBottom(modalIntent)
            }
        } else {
            sendEvent(CreditHomeEvent.ReloadBankAccountData(timeOutType = UsageTimeSpan.GENERALLY))
        }
        return@bankAccountSetInfoClick
    }

    val onChangePayment = bePaymentClick@{
        // Records the analytics event on the activity instead of through the processor, then opens
        // payment settings in a web screen sliding in from the bottom.
        activity?.sendAction(AnalyticsEvent.HOME_A_CHANGE_PAYMENT)
        activity?.let { act ->
            val settingsIntent = act.navigation.webIntent(WebDestination.PaymentSettings)
            act.startActivitySlideInBottom(settingsIntent)
        }
        return@bePaymentClick
    }

    // Sends the analytics event and OpenTopicItem with the target id before opening anything; a
    // Browser link with an empty URL, and any other link type, stop after those two events.
    val onTopicItemClick = topicClick@{ targetId: String, linkType: LinkType ->
        sendEvent(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_TOPIC_AREA))
        sendEvent(CreditHomeEvent.OpenTopicItem(targetId))
        activity?.let { act ->
            when (linkType) {
                is LinkType.Browser -> {
                    val url = linkType.url
                    if (url.isNotEmpty()) {
                        act.openUrlInWebView(url)
                    }
                }
                is LinkType.WebView -> {
                    val webIntent = act.navigation.webIntent(
                        WebDestination.FreeUrl(linkType.url),
                    )
                    act.startActivitySlideInBottom(webIntent)
                }
                else -> Unit
            }
        }
        return@topicClick
    }

    val onShortcutMenuItemClick = shortcutClick@{ targetId: String ->
        sendEvent(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_ICON_AREA))
        // A new handler is built on each click from the current activity and an AuthSuccessAction
        // bound to sendEvent, and is then given the menu id.
        val clickHandler = MenuItemClickHandler(AuthSuccessAction(sendEvent), activity)
        clickHandler.invoke(targetId)
        return@shortcutClick
    }

    // items is the whole sorted list from the usage area, passed along with the tapped date, so
    // the detail intent gets every day and not only the selected one.
    val onUsageAreaItemClick = usageClick@{ usageDate: String, items: List<DailyUsageAmount> ->
        sendEvent(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_RECENTLY_USAGE))
        activity?.let { act ->
            val usageIntent = act.navigation.paymentDetailIntent(
                usageDate,
                ArrayList(items),
            )
            act.startActivitySlideInRight(usageIntent)
        }
        return@usageClick
    }

    // The trailing Unit fixes the lambda type as (ServiceError) -> Unit; without it, the lambda
    // would return whatever activity?.let yields.
    val onErrorDialog = { error: ServiceError ->
        activity?.let {
            it.showErrorDialog(
                error,
                afterAction = DismissAction.instance,
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
        }
        Unit
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.background)
            .testTag("credit_payment_contents"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Until isContentReady is true, the column is drawn empty with only its background.
        if (state.isContentReady()) {
            val payment = state.paymentHistory.getOrNull()
            val account = state.accountData
            // A Failure maps by error type and gives null for any other error. A Success maps
            // accountLinkClass, where Verify is the only linked step. It falls back to
            // loginAuthInfo's accountLinkClass when the data is null or the step is unmatched, and
            // any other Resource state uses that fallback directly.
            val status = state.accountData.let { currentState ->
                when (currentState) {
                    is Resource.Failure -> when (currentState.error) {
                        is ServiceStatusFailure.NotLinked -> AccountLinkStatus.ACCOUNT_UNLINKED
                        is ServiceStatusFailure.AutoCancelProvidable -> AccountLinkStatus.ACCOUNT_UNLINKED
                        is ServiceStatusFailure.AutoCancelNotProvidable -> AccountLinkStatus.NOT_APPLICABLE
                        is ServiceStatusFailure.NotEligible -> AccountLinkStatus.NOT_APPLICABLE
                        else -> null
                    }
                    is Resource.Success -> currentState.getOrNull()?.let {
                        when (it.accountLinkClass) {
                            AuthStep.Failure -> AccountLinkStatus.ACCOUNT_UNLINKED
                            AuthStep.Timeout -> AccountLinkStatus.ACCOUNT_UNLINKED
                            AuthStep.Cancel -> AccountLinkStatus.ACCOUNT_UNLINKED
                            AuthStep.Start -> AccountLinkStatus.ACCOUNT_UNLINKED
                            AuthStep.Complete -> AccountLinkStatus.ACCOUNT_UNLINKED
                            AuthStep.Verify -> AccountLinkStatus.ACCOUNT_LINKED
                            AuthStep.Intro -> AccountLinkStatus.NOT_APPLICABLE
                            AuthStep.Pending -> AccountLinkStatus.NOT_APPLICABLE
                            else -> null
                        }
                    } ?: state.loginAuthInfo?.accountData?.accountLinkClass
                    else -> state.loginAuthInfo?.accountData?.accountLinkClass
                }
            }
            val isAccountLinked = status == AccountLinkStatus.ACCOUNT_LINKED
            // autoFilled is true for an ACCOUNT_UNLINKED status or for accountData failing with
            // NotLinked.
            val autoFilled = status == AccountLinkStatus.ACCOUNT_UNLINKED ||
                account.getOrError() is ServiceStatusFailure.NotLinked

            // Because !autoFilled is also required, the middle term reduces to !isAccountLinked.
            // The section is hidden only when the detail menu list is null or empty, the account
            // is neither linked nor auto-filled, and hasMypageMenuReplaced is false. Example: no
            // payment history, status NOT_APPLICABLE and no replacement hide it; a linked account
            // or an ACCOUNT_UNLINKED status shows it.
            val showSection = !(
                (payment?.detailMenuList?.isEmpty() ?: true) &&
                    (!isAccountLinked || autoFilled) &&
                    !state.hasMypageMenuReplaced() &&
                    !autoFilled
                )

            if (showSection) {
                // Changing the payment method is allowed only while hasMypageMenuReplaced is
                // false; the change limit date goes through formatDateText, so a missing or
                // malformed date becomes an empty string.
                PaymentAccountSection(
                    paymentHistory = payment,
                    accountData = account,
                    accountLinkStatus = status,
                    isBankAccountEnabled = AccountPredicates.isAccountDataActionable(state.accountData),
                    isPaymentMethodChangeable = !state.hasMypageMenuReplaced(),
                    showChangePaymentMethod = state.loginAuthInfo?.appServiceData?.paymentMethodChangeDisplaySign == true,
                    changeLimitYmd = formatDateText(
                        state.loginAuthInfo?.appServiceData
                            ?.switchOperationLimitDate,
                    ),
                    shouldDisplayIcon = hasTag(
                        state.loginAuthInfo,
                        ServiceMenuType.API_FAMILY_DETAILS,
                    ),
                    onPaymentListItemClicked = onPaymentReportClick,
                    onBankAccountItemClicked = onBankAccountSetInfoClick,
                    onBankAccountLinkButtonClicked = onBankAccountSetClick,
                    onChangingPaymentMethodItemClicked = onChangePayment,
                )
            }
            // The topics block takes the smaller top gap when the payment section sits above it.
            val topPadding = if (showSection) 16.dp else 24.dp

            HomeTopicsItem(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = topPadding),
                state.topics,
                onTopicClick = onTopicItemClick,
            )

            ShortcutMenuBar.showShortcutMenu(
                Modifier.padding(top = 24.dp),
                shortcutItems,
                onShortCutsItemClick = onShortcutMenuItemClick,
            )

            // The points area gets the courtesy data once it has loaded, or null otherwise, and
            // reports errors through onErrorDialog.
            PointInquiryContent(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                state.pointInquiry,
                state.courtesyStatus.getOrNull()?.courtesySystemData,
                onPointClick,
                onErrorDialog,
            )

            // Skipped when there is no latest usage or its list is empty, which LatestUsageArea
            // needs because it indexes the list and takes its maximum. Items are sorted descending
            // by the usageDate string, and this one sorted list feeds the card, the chart and the
            // click handler, so their indices agree.
            state.latestUsage.getOrNull()?.let {
                val items = it.dailyUsageAmount
                if (items.isEmpty()) return@let
                val sortedItems = items.sortedByDescending { item -> item.usageDate }
                LatestUsageArea(sortedItems, onUsageCardItemClicked = { date ->
                    onUsageAreaItemClick(date, sortedItems)
                })
            }

            // The bottom area's click logs its event and opens the MypageHome web screen sliding
            // in from the bottom.
            HomeBottomArea(cacheLoginDate = state.loginAuthInfo?.loginGuideData?.lastLoginDatetime) {
                sendEvent(
                    CreditHomeEvent.AnyEventActioned(
                        AnalyticsEvent.HOME_A_MYU_J_BROWSER,
                    ),
                )
                activity?.let { act ->
                    val webIntent = act.navigation.webIntent(
                        WebDestination.MypageHome,
                    )
                    act.startActivitySlideInBottom(webIntent)
                }
            }
        }
    }
}

// Turns a yyyyMMdd value into the display format; "-" is shown as is, anything invalid as ""
@Composable
private fun formatDateText(date: String?): String {
    // Only the first eight characters are read, so longer input keeps just its leading part. Each
    // of the year, month and day parts must be all digits, and strict parsing then rejects
    // impossible values: a month part of 13, or day 31 in a 30-day month, gives an empty string.
    if (date == null) return ""
    if (date == "-") return date
    if (date.length < 8) return ""
    val year = date.substring(0, 4)
    if (!Pattern.compile("^[0-9]+$").matcher(year).matches()) return ""
    val month = date.substring(4, 6)
    if (!Pattern.compile("^[0-9]+$").matcher(month).matches()) return ""
    val day = date.substring(6, 8)
    if (!Pattern.compile("^[0-9]+$").matcher(day).matches()) return ""
    val text = "$year/$month/$day"
    // Leniency is off, so an out-of-range value throws during parse instead of rolling over into
    // the next month.
    val format = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
    format.isLenient = false
    val parsed = runCatching { format.parse(text) }
    if (parsed.exceptionOrNull() != null) return ""
    val parsedDate = parsed.getOrNull() ?: return ""
    // The output uses the pattern from the mdeFormat string resource, which is why this function
    // has to be composable.
    return SimpleDateFormat(stringResource(R.string.mdeFormat), Locale.JAPAN).format(parsedDate)
}

@Composable
fun LatestUsageArea(
    sortDailyUsageAmountList: List<DailyUsageAmount>,
    onUsageCardItemClicked: (String) -> Unit,
) {
    // Both sizes start at 0 and are set by onGloballyPositioned on the hidden measurement row
    // after its first layout. Writing them recomposes the card with the real sizes, so on the
    // first frame the amount row has zero size.
    val amountHeight = remember { mutableStateOf(0) }
    val amountRowWidth = remember { mutableStateOf(0) }
    // Index into the sorted list; BarChart receives this same state object, and the card reads it
    // again on each recomposition.
    val selectedIndex = rememberSaveable { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppColors.surface)
            .testTag("latest_usage_area"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The selected index is shared with the bar chart through tabIndexState and survives
        // recreation via rememberSaveable; a saved index beyond a shorter list goes back to the
        // first item before use.
        if (selectedIndex.value > sortDailyUsageAmountList.lastIndex) {
            selectedIndex.value = 0
        }
        // The list must not be empty here: even after the reset above, index 0 of an empty list
        // would throw.
        val usageAmount = sortDailyUsageAmountList[selectedIndex.value].usageAmount
        val usageDateText = sortDailyUsageAmountList[selectedIndex.value].usageDate
        Text(
            text = stringResource(R.string.homeScreenUsageAreaTitle),
            modifier = Modifier.padding(start = 20.dp, top = 16.dp),
            color = AppColors.textPrimary,
            style = IconSize.SIZE_12.style(),
        )
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            // Row with the widest amount drawn in the background color; its size fixes the card's amount area
            val onRowPositioned = remember(amountRowWidth) {
                { coordinates: LayoutCoordinates ->
                    amountRowWidth.value = coordinates.size.width
                }
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 84.dp, vertical = 12.dp)
                    .onGloballyPositioned(onRowPositioned),
            ) {
                // Keyed on the remembered state holder, which never changes, so the same callback
                // instance is kept across recompositions.
                val onAmountPositioned = remember(amountHeight) {
                    { coordinates: LayoutCoordinates ->
                        amountHeight.value = coordinates.size.height
                    }
                }
                // The sample amount uses the same style, font size and shrink ratio as the visible
                // amount, so its measured height matches what the card text needs and the card
                // width does not change with each amount.
                AutoSizeText(
                    text = 1000000L.formatAmount(),
                    modifier = Modifier.onGloballyPositioned(onAmountPositioned),
                    color = AppColors.background,
                    maxLines = 1,
                    style = IconSize.SIZE_22.boldStyle(),
                    fontSize = 22.sp,
                    shrinkRatio = 0.95f,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.yen),
                    modifier = Modifier
                        .wrapContentSize()
                        .alignByBaseline(),
                    color = AppColors.background,
                    maxLines = 1,
                    style = IconSize.SIZE_12.style(),
                )
            }
            // Keyed on the selected date so the card opens the day currently shown; clickableOnce
            // receives a new lambda whenever the selection changes.
            val onCardClick = remember(onUsageCardItemClicked, usageDateText) {
                { onUsageCardItemClicked(usageDateText) }
            }
            Box(
                modifier = Modifier
                    .padding(start = 44.dp, top = 8.dp, end = 44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors.cardBackground, RoundedCornerShape(4.dp))
                    .wrapContentHeight()
                    .clickableOnce(onClick = onCardClick)
                    .testTag("latest_usage_summary_card"),
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.padding(start = 28.dp, end = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Width is the measured row width in pixels, turned into dp with the
                        // current density; getBarIndex only returns the stored value.
                        Row(
                            modifier = Modifier.width(
                                pxToDp(getBarIndex(amountRowWidth), getDensity()),
                            ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            val amountText = usageAmount.formatAmount(
                                stringResource(R.string.hyphen),
                            )
                            // Height also comes from the measured sample amount; weight with fill
                            // = false limits the amount to the space left beside the yen label
                            // without forcing it to fill that space.
                            AutoSizeText(
                                text = amountText,
                                modifier = Modifier
                                    .height(pxToDp(getCardIndex(amountHeight), getDensity()))
                                    .alignByBaseline()
                                    .weight(1f, fill = false),
                                color = AppColors.amountText,
                                maxLines = 1,
                                style = IconSize.SIZE_22.boldStyle(),
                                fontSize = 22.sp,
                                shrinkRatio = 0.95f,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = stringResource(R.string.yen),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .alignByBaseline(),
                                color = AppColors.amountText,
                                maxLines = 1,
                                style = IconSize.SIZE_12.style(),
                            )
                        }
                        // A date that formatDateForSeparator returns as null is shown as empty
                        // text.
                        Text(
                            text = formatDateForSeparator(usageDateText, DateSeparator.PERIOD).orEmpty(),
                            modifier = Modifier.wrapContentSize(),
                            textAlign = TextAlign.Right,
                            style = IconSize.SIZE_12.emphasized(color = AppColors.textSecondary),
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = "Go to Latest usage details page",
                    )
                }
            }
        }

        // Chart labels show only the day number with the 日 suffix, a date that convertDateFormat
        // cannot convert gets an empty label, and no bar is marked undetermined.
        val chartItems = sortDailyUsageAmountList.map {
            ChartItem(
                value = it.usageAmount,
                label = it.usageDate.convertDateFormat(
                    outputFormat = SimpleDateFormat("d日", Locale.JAPAN),
                ) ?: "",
                isUnDetermined = false,
            )
        }
        // maxOf throws on an empty list, another reason the caller skips empty usage; null values
        // count as 0.
        val maxAmount = chartItems.maxOf { it.value ?: 0L }
        // The duration is the largest amount rounded up to the next multiple of 1000, and never
        // less than 1000. A maximum of 2500 gives ceil(2.5) × 1000 = 3000, and a maximum of 0 is
        // raised to 1, which gives 1000.
        BarChart(
            graphItemList = chartItems,
            animationDuration = (ceil(maxAmount.coerceAtLeast(1L) / 1000f) * 1000).toLong(),
            selectedState = selectedIndex,
            barSpacing = 28f,
            barWidth = 40f,
            isAnimating = false,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Both helpers only read the measured pixel value: getCardIndex supplies the amount height and
 * getBarIndex the row width.
 */
fun getCardIndex(state: MutableState<Int>): Int = state.value

fun getBarIndex(state: MutableState<Int>): Int = state.value
