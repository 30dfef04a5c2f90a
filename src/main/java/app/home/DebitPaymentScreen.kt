/*
 * Composes the debit home screen body from one home state read through use(currentContract()), and
 * sends every user action back through its dispatch function as HomeEvent values. Each time the
 * observed lifecycle reaches ON_START, it queues a display reload and a tab reset. Each click
 * handler first dispatches an analytics event, then either dispatches a domain event or starts an
 * activity through the host activity's navigation. Sections stack in a blue column in a fixed
 * order: account details, topics, a shortcut carousel built from login tags, points, the annual
 * fee menu and a bottom area. Spacer heights depend on which sections have data.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.account.ui.AccountDetails
import app.account.ui.AnnualFeeMenu
import app.auth.state.ServiceStatusFailure
import app.auth.state.WebDestination
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.home.cards.HomeBottomArea
import app.home.cards.HomeTopicsItem
import app.home.cards.PointInquiryContent
import app.home.cards.ShortcutMenuBar
import app.home.cards.MenuItemClickHandler
import debit.home.HomeEvent
import debit.home.DebitUserHomeFactoryHolder.currentContract
import app.model.AccountLinkStatus
import app.model.AnalyticsEvent
import app.model.AuthStep
import app.model.RecommendationInfo
import app.model.ServiceMenuType
import app.model.UsageTimeSpan
import ui.core.use
import app.navigation.isFelicaAvailable
import app.navigation.startActivitySlideInRight
import app.garlero.isGarleRoAvailable
import app.marketing.hasTag
import app.theme2.AppColors
import app.ui2.NetworkErrorDialogSettings
import app.ui.CarouselMenuItem
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.model.AccountPredicates
import app.model.VisibilityFlag
import jp.co.jaldevik.my.R

/**
 * Home screen body for debit account holders: payment and balance info,
 * topics, shortcut menu, points, annual fee and MyU J browser areas.
 */
@Composable
public fun DebitPaymentScreen(
    modifier: Modifier = Modifier,
    onPointAreaClick: () -> Unit,
) {
    // The middle value of the contract is ignored. Every value read below comes from home, and
    // dispatch is called for every tracked action.
    val (home, _, dispatch) = use(currentContract())
    val activity = getActivity()
    // This one flag decides both whether the annual fee menu is shown and the heights of the two
    // spacers around it.
    val isAnnualFeeMenuEnabled =
        hasTag(home.loginAuth, ServiceMenuType.MENU_DEBIT_ANNUAL_FEE_INQUIRY)

    // The callback is keyed on dispatch, so LifecycleEventEffect gets the same instance across
    // recompositions and only a new dispatch replaces it.
    val onLifecycleEvent = remember(dispatch) {
        { _: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                // Only ON_START is handled; every other lifecycle event falls to the else branch
                // and does nothing.
                Lifecycle.Event.ON_START -> {
                    dispatch(HomeEvent.DisplayReload(UsageTimeSpan.GENERALLY))
                    // The reload is sent before the tab reset, so the reload is already queued when the
                    // tab changes.
                    dispatch(HomeEvent.ResetTabImmediately(false))
                }
                else -> Unit
            }
        }
    }
    LifecycleEventEffect(onLifecycleEvent)

    // The analytics event and OpenTopicItem are always dispatched. Navigation then happens only
    // when an activity exists. Browser links open through openUrlInWebView, and WebView links
    // start a web activity with a FreeUrl destination. Any other link type stops after the two
    // events.
    val onTopicClick: (String, RecommendationInfo.LinkType) -> Unit = { id, linkType ->
        dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_TOPIC_AREA))
        dispatch(HomeEvent.OpenTopicItem(id))
        if (activity != null) {
            if (linkType is RecommendationInfo.LinkType.Browser) {
                // An empty Browser URL opens nothing, but both events have already been sent.
                if (linkType.url.isNotEmpty()) {
                    activity.openUrlInWebView(linkType.url)
                }
            } else if (linkType is RecommendationInfo.LinkType.WebView) {
                activity.startActivitySlideInRight(
                    activity.navigation.webIntent(WebDestination.FreeUrl(linkType.url))
                )
            }
        }
    }
    // The after-action is NoOpConfirmAction, so closing the dialog triggers nothing more. Without
    // an activity the error is dropped.
    val onPointError: (ServiceError) -> Unit = { appError ->
        if (activity != null) {
            activity.showErrorDialog(
                appError,
                afterAction = NoOpConfirmAction,
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
        }
    }

    // listOfNotNull drops each disabled entry, so the order written here is the carousel order.
    // Only MERCHANT_REQUEST is unconditional. For example, if only the pay flag is true, the list
    // is MY_JCB_PAY, MERCHANT_REQUEST. These id strings are what the click handler below receives.
    val shortcutItems = listOfNotNull(
        if (hasTag(home.loginAuth, ServiceMenuType.API_SPAP_GNAVI_DEBIT_LIMIT)) CarouselMenuItem(
            "DEBIT_LIMIT_INQUIRY",
            R.string.updateGarneRexAvailableAmount,
            R.drawable.ic_update_available_amount,
        ) else null,
        if (home.loginAuth?.dorleRixServiceData?.serviceUsageEnableSign == true) CarouselMenuItem(
            "MY_JCB_PAY",
            R.string.homeScreenShortCutDorleRixLabel,
            R.drawable.ic_myjcb_pay,
        ) else null,
        if (isFelicaAvailable(activity) && home.loginAuth?.payDisplayData?.validJudgeResultClass == VisibilityFlag.VISIBLE) CarouselMenuItem(
            "GOOGLE_PAY",
            R.string.homeScreenShortCutGooglePayLabel,
            R.drawable.ic_google_pay,
        ) else null,
        if (isGarleRoAvailable(home.loginAuth)) CarouselMenuItem(
            "SAFETY_SUPPORT",
            R.string.homeScreenShortCutGarleRoLabel,
            R.drawable.ic_safety_support,
        ) else null,
        CarouselMenuItem(
            "MERCHANT_REQUEST",
            R.string.homeScreenShortCutMerchantRequestLabel,
            R.drawable.ic_merchant_request,
        ),
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.blue)
            .testTag("debit_payment_contents"),
    ) {
        val topSpacing = 24.dp
        val horizontalSpacing = 16.dp
        val noSpacing = 0.dp
        // This modifier is used only by AccountDetails: 24dp on top and 16dp at each side.
        val paymentAreaModifier = Modifier
            .padding(top = topSpacing)
            .padding(horizontal = horizontalSpacing)

        // Loading and other non-result states take the link status from the login data. A Failure
        // maps only four error kinds. Any other error gives null, and unlike Success it does not
        // fall back to the login data.
        val accountBalance = home.accountData
        // Link status from the balance inquiry, falling back to the one in the login data.
        val accountLinkStatus: AccountLinkStatus? = when (accountBalance) {
            is Resource.Success<*> -> {
                // A Success whose value is null yields null here, so the login data decides at the
                // fallback below.
                val inquiry = accountBalance.getOrNull()
                val status = if (inquiry != null) {
                    // Example: Verify gives ACCOUNT_LINKED, while Start or Complete gives
                    // ACCOUNT_UNLINKED. Any step not listed gives null and falls back to the login
                    // data.
                    when (inquiry.accountLinkClass) {
                        AuthStep.Failure,
                        AuthStep.Timeout,
                        AuthStep.Cancel,
                        AuthStep.Start,
                        AuthStep.Complete -> AccountLinkStatus.ACCOUNT_UNLINKED
                        AuthStep.Verify -> AccountLinkStatus.ACCOUNT_LINKED
                        AuthStep.Intro,
                        AuthStep.Pending -> AccountLinkStatus.NOT_APPLICABLE
                        else -> null
                    }
                } else {
                    null
                }
                status ?: home.loginAuth?.accountData?.accountLinkClass
            }
            is Resource.Failure<*> -> when (accountBalance.error) {
                is ServiceStatusFailure.NotLinked, is ServiceStatusFailure.AutoCancelProvidable -> AccountLinkStatus.ACCOUNT_UNLINKED
                is ServiceStatusFailure.AutoCancelNotProvidable, is ServiceStatusFailure.NotEligible -> AccountLinkStatus.NOT_APPLICABLE
                else -> null
            }
            else -> home.loginAuth?.accountData?.accountLinkClass
        }
        // Both histories are null until their results succeed, and they are passed to
        // AccountDetails as they are.
        val debitPaymentHistory = home.paymentHistory.getOrNull()
        val overdraftHistory = home.overdraftHistory.getOrNull()
        // Compact layout (no account or history area) also shrinks the top padding of the topics
        // area to 16dp instead of 24dp.
        val isCompact = !home.hasContent()

        // Both card callbacks are remembered on dispatch for stable identity, and each sends the
        // analytics event before the click event.
        val onDebitPaymentInfoClick = remember(dispatch) {
            {
                dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_DEBIT_PAYMENT_INFO))
                dispatch(HomeEvent.DebitPaymentInfoClick)
            }
        }
        val onOverdraftPaymentClick = remember(dispatch) {
            {
                dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_DEBIT_OVER_DRAFT_PAYMENT))
                dispatch(HomeEvent.OverdraftPaymentClick)
            }
        }

        AccountDetails(
            modifier = paymentAreaModifier,
            accountData = accountBalance,
            accountLinkStatus = accountLinkStatus,
            debitDetails = debitPaymentHistory,
            paymentDetails = overdraftHistory,
            linked = !isCompact,
            onLinkClick = onDebitPaymentInfoClick,
            onAccountClick = onOverdraftPaymentClick,
            onCheckedChange = { isDebitPayment: Boolean ->
                dispatch(
                    HomeEvent.AnyEventActioned(
                        if (isDebitPayment) AnalyticsEvent.HOME_A_DEBIT_PAYMENT_PAST_INFO
                        else AnalyticsEvent.HOME_A_DEBIT_OVER_DRAFT_PAST_PAYMENT
                    )
                )
                if (activity != null) {
                    // debitDetailIntent receives the inverted flag, so tapping the debit side
                    // passes false. Both lists are always sent, copied into new ArrayLists. A
                    // history that is missing becomes an empty list rather than null.
                    val intentFactory = activity.navigation
                    val debitPayments = home.paymentHistory.getOrNull()?.detailMenuList?.let { ArrayList(it) }
                        ?: ArrayList()
                    val overdraftPayments = home.overdraftHistory.getOrNull()?.detailMenuList?.let { ArrayList(it) }
                        ?: ArrayList()
                    activity.startActivitySlideInRight(
                        intentFactory.debitDetailIntent(!isDebitPayment, debitPayments, overdraftPayments)
                    )
                }
            },
            onDebitClick = {
                dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_ACCOUNT_BALANCE_INFO))
                if (home.accountData.getOrError()?.let { AccountPredicates.isDisplayableError(it) } == true) {
                    // The error check comes first. A Failure that AccountPredicates counts as
                    // displayable shows the dialog, even if its error mapped to ACCOUNT_UNLINKED.
                    // ShowAppErrorAction itself does nothing when the activity is null.
                    home.accountData.onFailure(ShowAppErrorAction(activity))
                } else if (accountLinkStatus == AccountLinkStatus.ACCOUNT_UNLINKED) {
                    if (activity != null) {
                        // The unlinked case builds the same intent with the same extra as
                        // onPaymentClick below.
                        val intent = activity.navigation.accountBalanceServiceIntent()
                        intent.putExtra("ACCOUNT_MODAL_CHILD", false)
                        activity.startActivitySlideInRight(intent)
                    }
                } else {
                    // This branch is reached when the status is linked, not applicable or null and
                    // there is no displayable error.
                    dispatch(HomeEvent.ReloadBankAccountData(UsageTimeSpan.GENERALLY))
                }
            },
            onPaymentClick = {
                dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_ACCOUNT_BALANCE_BUTTON))
                if (activity != null) {
                    // The extra is set to false before the intent is started, matching the
                    // unlinked path of onDebitClick.
                    val intent = activity.navigation.accountBalanceServiceIntent()
                    intent.putExtra("ACCOUNT_MODAL_CHILD", false)
                    activity.startActivitySlideInRight(intent)
                }
            },
        )

        HomeTopicsItem(
            modifier = Modifier
                .padding(top = if (isCompact) horizontalSpacing else topSpacing)
                .padding(horizontal = horizontalSpacing),
            topics = home.topics,
            onTopicClick = onTopicClick,
        )

        // itemWidth receives 0, taken from the 0dp value. On each click a new MenuItemClickHandler
        // is built from the current dispatch and activity, then called with the tapped menu id.
        ShortcutMenuBar.showShortcutMenu(
            modifier = Modifier.padding(vertical = topSpacing),
            menus = shortcutItems,
            itemWidth = noSpacing.value.toInt(),
            onShortCutsItemClick = { menuId: String ->
                dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_ICON_AREA))
                // The pay tile (MY_JCB_PAY) sends HomeEvent.Tap into the home.
                MenuItemClickHandler(EmitActionEvent(dispatch), activity)(menuId)
            },
        )

        // A maintenance click on the points card routes to onPointError, which shows the error
        // dialog.
        PointInquiryContent(
            modifier = Modifier.padding(horizontal = horizontalSpacing),
            pointInquiryData = home.pointInquiry,
            courtesySystemData = home.courtesyStatus.getOrNull()?.courtesySystemData,
            onPointClick = onPointAreaClick,
            onPointMaintenanceClick = onPointError,
        )

        // This spacer is 16dp only when the annual fee menu is enabled and either points loaded or
        // home has a displayable error. For example, with points loaded but the menu disabled, the
        // height is 0dp.
        Spacer(
            modifier = Modifier.height(
                when ((home.pointInquiry.getOrNull() != null || home.getDisplayableError() != null) && isAnnualFeeMenuEnabled) {
                    true -> horizontalSpacing
                    false -> noSpacing
                }
            )
        )

        AnnualFeeMenu(
            modifier = Modifier.padding(horizontal = horizontalSpacing),
            isVisible = isAnnualFeeMenuEnabled,
            onDebitAnnualFeeMenuClick = {
                dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_DEBIT_PREFERENTIAL_ANNUAL_FEE))
                if (activity != null) {
                    activity.startActivitySlideInRight(
                        activity.navigation.webIntent(WebDestination.DebitAnnualFeeInquiry)
                    )
                }
            },
        )

        Spacer(
            modifier = Modifier.height(
                when (home.pointInquiry.getOrNull() != null || home.getDisplayableError() != null || isAnnualFeeMenuEnabled) {
                    // This spacer uses OR where the first uses AND. For example, with the menu
                    // enabled but no points and no error, the first spacer is 0dp and this one is
                    // 24dp.
                    true -> topSpacing
                    false -> noSpacing
                }
            )
        )

        // The last login date is passed as is and is null when the login data lacks it. The link
        // click opens the web destination MypageHome after its analytics event.
        HomeBottomArea(
            modifier = Modifier.padding(horizontal = horizontalSpacing),
            cacheLoginDate = home.loginAuth?.loginGuideData?.lastLoginDatetime,
            onBrowserMyJCBLinkClick = {
                dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_MYU_J_BROWSER))
                if (activity != null) {
                    activity.startActivitySlideInRight(
                        activity.navigation.webIntent(WebDestination.MypageHome)
                    )
                }
            },
        )
    }
}
