package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.account.ui.AccountDetails
import app.account.ui.DebitAnnualFeeComposables
import app.data.ApiError
import app.data.Destination
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.home.cards.HomeBottomArea
import app.home.cards.HomeTopicsItem
import app.home.cards.PossessionPointView
import app.home.cards.ShortcutMenuBar
import app.home.cards.shortcutMenuClickHandler
import debit.home.HomeEvent
import app.home.store.rememberHomeStore
import app.model.AccountLinkChecks
import app.model.AccountLinkStatus
import app.model.AnalyticsEvent
import app.model.BalanceInquiryStatus
import app.model.HomeTopic
import app.model.ServiceMenuType
import app.model.TimeoutType
import ui.core.use
import app.navigation.isNfcSupported
import app.navigation.startActivityWithTransition
import app.garlero.isGarleRoAvailable
import app.theme2.AppColors
import app.ui2.NetworkErrorDialogSettings
import app.ui.CarouselMenuItem
import app.ui.LifecycleEventEffect as OnLifecycleEvent
import app.ui.compose.currentHostActivity
import app.ui.modifier.themedBackground
import app.model.AccountPredicates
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
    // The store is remembered, so its state survives recomposition; every click below dispatches
    // into it.
    val (home, dispatch) = use(rememberHomeStore())
    val activity = currentHostActivity()
    val isAnnualFeeMenuEnabled =
        AccountPredicates.isMenuEnabled(home.loginAuth, ServiceMenuType.MENU_DEBIT_ANNUAL_FEE_INQUIRY)

    // Remembered on dispatch so the same listener instance is kept across recompositions instead
    // of re-registering each time.
    val onLifecycleEvent = remember(dispatch) {
        { _: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                // Each return to the foreground retries the home requests and resets the tab;
                // other lifecycle events are ignored.
                Lifecycle.Event.ON_START -> {
                    dispatch(HomeEvent.Retry(TimeoutType.GENERALLY))
                    // Retry is sent before the tab reset, so the reload is already queued when the
                    // tab changes.
                    dispatch(HomeEvent.ResetTabImmediately(false))
                }
                else -> Unit
            }
        }
    }
    OnLifecycleEvent(onLifecycleEvent)

    // Analytics and the topic click are dispatched even when there is no host activity; only the
    // navigation needs one.
    val onTopicClick: (String, HomeTopic.LinkType) -> Unit = { id, linkType ->
        dispatch(HomeEvent.TrackEvent(AnalyticsEvent.HOME_A_TOPIC_AREA))
        dispatch(HomeEvent.TopicClick(id))
        if (activity != null) {
            if (linkType is HomeTopic.LinkType.Url) {
                // A Url link with an empty string is tracked but opens nothing.
                if (linkType.url.isNotEmpty()) {
                    activity.openUrl(linkType.url)
                }
            } else if (linkType is HomeTopic.LinkType.InApp) {
                activity.startActivityWithTransition(
                    activity.intentFactory.createIntent(Destination.InAppPage(linkType.id))
                )
            }
        }
    }
    val onPointError: (ServiceError) -> Unit = { appError ->
        if (activity != null) {
            activity.showErrorDialog(
                appError,
                onDismissListener = NoOpConfirmAction,
                networkErrorDialogSettings = NetworkErrorDialogSettings.DEFAULT,
            )
        }
    }

    // Order here is the display order; listOfNotNull drops disabled entries, so the merchant
    // request item is always present and the bar is never empty.
    val shortcutItems = listOfNotNull(
        if (AccountPredicates.isMenuEnabled(home.loginAuth, ServiceMenuType.API_SPAP_GNAVI_DEBIT_LIMIT)) CarouselMenuItem(
            "DEBIT_LIMIT_INQUIRY",
            R.string.updateGarneRexAvailableAmount,
            R.drawable.ic_update_available_amount,
        ) else null,
        if (home.loginAuth?.dorleRixServiceData?.serviceUsageEnableSign == true) CarouselMenuItem(
            "MY_JCB_PAY",
            R.string.homeScreenShortCutDorleRixLabel,
            R.drawable.ic_myjcb_pay,
        ) else null,
        if (AccountPredicates.canShowGooglePay(home.loginAuth, isNfcSupported(activity))) CarouselMenuItem(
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
            .themedBackground(AppColors.blue, testTag = "debit_payment_contents"),
    ) {
        val topSpacing = 24.dp
        val horizontalSpacing = 16.dp
        val noSpacing = 0.dp
        val paymentAreaModifier = Modifier
            .padding(top = topSpacing)
            .padding(horizontal = horizontalSpacing)

        val accountBalance = home.accountBalance
        // Link status from the balance inquiry, falling back to the one in the login data.
        val accountLinkStatus: AccountLinkStatus? = when (accountBalance) {
            is Resource.Success -> {
                // A Success can still carry a null inquiry; that case falls through to the login
                // data.
                val inquiry = accountBalance.getOrNull()
                val status = if (inquiry != null) {
                    when (inquiry.linkStatus) {
                        // Every "not usable yet" status collapses to unlinked, so the UI offers
                        // linking for all of them.
                        BalanceInquiryStatus.NotRegistered,
                        BalanceInquiryStatus.Unlinked,
                        BalanceInquiryStatus.Cancelled,
                        BalanceInquiryStatus.Suspended,
                        BalanceInquiryStatus.Expired -> AccountLinkStatus.ACCOUNT_UNLINKED
                        BalanceInquiryStatus.Linked -> AccountLinkStatus.ACCOUNT_LINKED
                        BalanceInquiryStatus.NotTarget,
                        BalanceInquiryStatus.NotApplicable -> AccountLinkStatus.NOT_APPLICABLE
                        else -> null
                    }
                } else {
                    null
                }
                // Unknown or missing statuses fall back to the link status from login; a Failure
                // with an unmapped error gives null with no fallback.
                status ?: home.loginAuth?.loginAccountData?.accountLinkStatus
            }
            is Resource.Failure -> when (accountBalance.error) {
                is ApiError.Unlinked, is ApiError.NotRegistered -> AccountLinkStatus.ACCOUNT_UNLINKED
                is ApiError.NotApplicable, is ApiError.OutOfService -> AccountLinkStatus.NOT_APPLICABLE
                else -> null
            }
            else -> home.loginAuth?.loginAccountData?.accountLinkStatus
        }
        val debitPaymentHistory = home.debitPaymentHistory.getOrNull()
        val overdraftHistory = home.overdraftHistory.getOrNull()
        // Compact layout also shrinks the top padding of the topics area to 16dp instead of 24dp.
        val isCompact = home.isCompact()

        val onDebitPaymentInfoClick = remember(dispatch) {
            {
                dispatch(HomeEvent.TrackEvent(AnalyticsEvent.HOME_A_DEBIT_PAYMENT_INFO))
                dispatch(HomeEvent.DebitPaymentInfoClick)
            }
        }
        val onOverdraftPaymentClick = remember(dispatch) {
            {
                dispatch(HomeEvent.TrackEvent(AnalyticsEvent.HOME_A_DEBIT_OVER_DRAFT_PAYMENT))
                dispatch(HomeEvent.OverdraftPaymentClick)
            }
        }

        AccountDetails(
            modifier = paymentAreaModifier,
            accountBalance = accountBalance,
            accountLinkStatus = accountLinkStatus,
            debitPaymentHistory = debitPaymentHistory,
            overdraftHistory = overdraftHistory,
            isCompact = isCompact,
            onDebitPaymentInfoClick = onDebitPaymentInfoClick,
            onOverdraftPaymentClick = onOverdraftPaymentClick,
            onPastPaymentClick = { isDebitPayment: Boolean ->
                dispatch(
                    HomeEvent.TrackEvent(
                        if (isDebitPayment) AnalyticsEvent.HOME_A_DEBIT_PAYMENT_PAST_INFO
                        else AnalyticsEvent.HOME_A_DEBIT_OVER_DRAFT_PAST_PAYMENT
                    )
                )
                if (activity != null) {
                    val intentFactory = activity.intentFactory
                    // Copied into ArrayList, with an empty list when history is absent, so the
                    // intent always gets non-null lists.
                    val debitPayments = home.debitPaymentHistory.getOrNull()?.items?.let { ArrayList(it) }
                        ?: ArrayList()
                    val overdraftPayments = home.overdraftHistory.getOrNull()?.items?.let { ArrayList(it) }
                        ?: ArrayList()
                    activity.startActivityWithTransition(
                        intentFactory.createPaymentHistoryIntent(isDebitPayment, debitPayments, overdraftPayments)
                    )
                }
            },
            onAccountBalanceClick = {
                dispatch(HomeEvent.TrackEvent(AnalyticsEvent.HOME_A_ACCOUNT_BALANCE_INFO))
                if (AccountLinkChecks.isShowableError(home.accountBalance.errorOrNull())) {
                    // A showable error takes precedence over the unlinked check, so the dialog
                    // shows even when the account is also unlinked.
                    home.accountBalance.onFailure(ShowAppErrorAction(activity))
                } else if (AccountLinkChecks.isUnlinked(home.accountBalance)) {
                    if (activity != null) {
                        val intent = activity.intentFactory.createAccountLinkIntent()
                        // false marks the link screen as opened directly from home rather than as
                        // a child of a modal.
                        intent.putExtra("ACCOUNT_MODAL_CHILD", false)
                        activity.startActivityWithTransition(intent)
                    }
                } else {
                    // With no error to show and the account linked, tapping the balance just
                    // reloads it.
                    dispatch(HomeEvent.Reload(TimeoutType.GENERALLY))
                }
            },
            onAccountBalanceButtonClick = {
                dispatch(HomeEvent.TrackEvent(AnalyticsEvent.HOME_A_ACCOUNT_BALANCE_BUTTON))
                if (activity != null) {
                    val intent = activity.intentFactory.createAccountLinkIntent()
                    intent.putExtra("ACCOUNT_MODAL_CHILD", false)
                    activity.startActivityWithTransition(intent)
                }
            },
        )

        HomeTopicsItem(
            modifier = Modifier
                .padding(top = if (home.isCompact()) horizontalSpacing else topSpacing)
                .padding(horizontal = horizontalSpacing),
            topics = home.topics,
            onTopicClick = onTopicClick,
        )

        ShortcutMenuBar(
            modifier = Modifier.padding(vertical = topSpacing),
            items = shortcutItems,
            horizontalPadding = noSpacing,
            onMenuClick = { menuId: String ->
                dispatch(HomeEvent.TrackEvent(AnalyticsEvent.HOME_A_ICON_AREA))
                shortcutMenuClickHandler(activity, EmitActionEvent(dispatch))(menuId)
            },
        )

        PossessionPointView(
            modifier = Modifier.padding(horizontal = horizontalSpacing),
            pointInquiry = home.pointInquiry,
            pointDetail = home.pointDetail.getOrNull()?.detail,
            onPointAreaClick = onPointAreaClick,
            onError = onPointError,
        )

        // 16dp gap only when both a points area and the annual fee area are shown; otherwise 0dp.
        Spacer(
            modifier = Modifier.height(
                when ((home.pointInquiry.getOrNull() != null || home.pointSummary() != null) && isAnnualFeeMenuEnabled) {
                    true -> horizontalSpacing
                    false -> noSpacing
                }
            )
        )

        DebitAnnualFeeComposables(
            modifier = Modifier.padding(horizontal = horizontalSpacing),
            isVisible = isAnnualFeeMenuEnabled,
            onClick = {
                dispatch(HomeEvent.TrackEvent(AnalyticsEvent.HOME_A_DEBIT_PREFERENTIAL_ANNUAL_FEE))
                if (activity != null) {
                    activity.startActivityWithTransition(
                        activity.intentFactory.createIntent(Destination.DebitPreferentialAnnualFee)
                    )
                }
            },
        )

        // 24dp before the bottom area when either the points or annual fee area is shown, 0dp when
        // neither is.
        Spacer(
            modifier = Modifier.height(
                when (home.pointInquiry.getOrNull() != null || home.pointSummary() != null || isAnnualFeeMenuEnabled) {
                    true -> topSpacing
                    false -> noSpacing
                }
            )
        )

        HomeBottomArea(
            modifier = Modifier.padding(horizontal = horizontalSpacing),
            myuJBrowserInfo = home.loginAuth?.memberInfo?.myuJBrowserInfo,
            onClick = {
                dispatch(HomeEvent.TrackEvent(AnalyticsEvent.HOME_A_MYU_J_BROWSER))
                if (activity != null) {
                    activity.startActivityWithTransition(
                        activity.intentFactory.createIntent(Destination.MyuJBrowser)
                    )
                }
            },
        )
    }
}
