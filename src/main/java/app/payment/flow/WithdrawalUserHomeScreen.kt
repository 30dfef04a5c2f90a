/*
 * Renders the home screen for a withdrawal user and wires its taps to navigation and analytics.
 * WithdrawalUserHomeScreen takes a view model from LocalViewModelFactory, collects its state and
 * one-off effects, and passes plain callbacks down to WithdrawalUserHomeContent. That content
 * stacks the notification icon, card, payment history and menu in one vertical scroll.
 * WithdrawalUserMenu and PaymentHistoryList hold no state and are driven only by flags and data
 * taken from that state. Every navigation goes through the nullable activity from getActivity, so
 * taps do nothing when no activity is found.
 */
package app.payment.flow

import app.marketing.hasTag
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.ui2.NetworkErrorDialogSettings
import app.ui.CommonShapeListItemContent
import app.ui.DoubleShadowBox
import app.ui.ItemList
import app.ui.LoadingIndicator
import app.ui.LifecycleEventEffect
import app.home.SystemBarsEffect
import app.ui.getActivity
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.auth.state.containsAny
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.customShadow
import app.home.cards.HomeBottomArea
import app.home.cards.HomeCardItem
import app.home.cards.NotificationIcon
import app.home.cards.PaymentDetails
import jp.co.jaldevik.my.R
import app.model.AnalyticsEvent
import app.model.ServiceMenuType
import app.model.PaymentHistory
import app.model.AnalyticsScreen
import app.model.ServiceStatus2
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.ui.VerticalSpacer
import app.theme2.AppColors
import app.theme2.Insets2
import home.withdrawal.WithdrawalLocals.LocalViewModelFactory
import home.withdrawal.WithdrawalEffect
import home.withdrawal.WithdrawalEvent
import home.withdrawal.WithdrawalState

/**
 * showNotificationIcon is written by this screen, not read, so a caller that passes its own state
 * can observe whether the withdrawal is ready; the remembered default keeps the flag local when no
 * caller supplies one.
 */
@Composable
fun WithdrawalUserHomeScreen(
  showNotificationIcon: MutableState<Boolean> = remember { mutableStateOf(false) },
  onNotificationIconClick: () -> Unit,
) {
  val viewModel = LocalViewModelFactory.current()
  val state = viewModel.state.collectAsState().value
  // Wrapping dispatch in one lambda lets the UI callbacks and the error-dialog retry send events
  // through the same path.
  val dispatch: (WithdrawalEvent) -> Unit = { event -> viewModel.dispatch(event) }
  val effectFlow = viewModel.effect
  val activity = getActivity()

  // Keep the caller's flag in sync with the current state
  LaunchedEffect(state.isReadyForWithdrawal()) {
    showNotificationIcon.value = state.isReadyForWithdrawal()
  }

  // ON_RESUME fires on first display and again on each return from the activities started below,
  // so the screen view is tracked every time the user comes back.
  LifecycleEventEffect { _, lifecycleEvent ->
    when (lifecycleEvent) {
      Lifecycle.Event.ON_RESUME -> activity?.trackAnalyticsState(AnalyticsScreen.WithdrawalHome)
      else -> Unit
    }
  }

  // Only ShowError effects are acted on, and any other effect is collected and dropped. The retry
  // action re-dispatches the same event that failed. isOnLoadScreen is true only when that event
  // is Load, so the dialog treats a failed initial load differently from a failed later action.
  effectFlow.collectInLaunchedEffect { effect ->
    if (effect is WithdrawalEffect.ShowError) {
      activity?.showErrorDialog(
        effect.failure,
        effect.event,
        settings = NetworkErrorDialogSettings(
          actionOnLoadScreen = { dispatch(effect.event) },
          actionCancel = {},
          actionOnTapEvent = {},
          isOnLoadScreen = effect.event is WithdrawalEvent.Load,
        ),
      )
    }
  }

  WithdrawalUserHomeContent(
    state = state,
    onNotificationIconClick = {
      dispatch(WithdrawalEvent.NotificationIconClicked)
      onNotificationIconClick()
    },
    onOtherCardClicked = {
      activity?.run {
        sendAction(AnalyticsEvent.HOME_A_CARD_SWITCH)
        startActivitySlideInBottom(navigation.cardSwitchIntent())
      }
    },
    onPaymentListItemClicked = { targetMonth, event ->
      activity?.run {
        sendAction(event)
        // The value stored under START_PAYMENT_REPORT is whatever targetMonth the list row
        // supplied, which is the row's yyyyMM month from PaymentHistoryList.
        val intent = navigation.paymentIntent().putExtra("START_PAYMENT_REPORT", targetMonth)
        startActivitySlideInRight(intent)
      }
    },
    onPaymentInquiryMenuClick = {
      activity?.run { startActivitySlideInBottom(navigation.webIntent(WebDestination.PaymentInquiry)) }
    },
    onNotificationAboutLostAndStolenMenuClick = {
      activity?.let { it.startActivitySlideInBottom(it.navigation.troubleActivityIntent()) }
    },
    onGarleRoMenuClick = {
      activity?.run { startActivitySlideInRight(navigation.securityIntent()) }
    },
    onDorleRixCalraRaMenuClick = {
      activity?.run { startActivitySlideInBottom(navigation.payCalraRaIntent()) }
    },
    onMyPageMenuClick = {
      activity?.run { startActivitySlideInRight(navigation.menuIntent()) }
    },
    onBrowserMyJCBLinkClick = {
      activity?.sendAction(AnalyticsEvent.HOME_A_MYU_J_BROWSER)
      activity?.run { startActivitySlideInBottom(navigation.webIntent(WebDestination.MemberSite)) }
    },
  )
  // The overlay is emitted after the content and reacts only to paymentHistory being
  // Resource.Loading; loading of any other part of the state does not show it.
  LoadingIndicator(Modifier, state.paymentHistory is Resource.Loading)
}

/**
 * Takes all data from state and all behaviour from the callbacks, so it can be rendered with any
 * WithdrawalState and stub lambdas.
 */
@Composable
fun WithdrawalUserHomeContent(
  state: WithdrawalState,
  scrollState: ScrollState = rememberScrollState(),
  onNotificationIconClick: () -> Unit,
  onOtherCardClicked: () -> Unit,
  onPaymentListItemClicked: (targetMonth: String, event: AnalyticsEvent) -> Unit,
  onPaymentInquiryMenuClick: () -> Unit,
  onNotificationAboutLostAndStolenMenuClick: () -> Unit,
  onGarleRoMenuClick: () -> Unit,
  onDorleRixCalraRaMenuClick: () -> Unit,
  onMyPageMenuClick: () -> Unit,
  onBrowserMyJCBLinkClick: () -> Unit,
) {
  // The payment row in the menu is shown only when the registration status is SERVICE_AVAILABLE or
  // REMOVED; any other status hides it.
  val showPayCalraRa = state.memberInfo?.dorleRixServiceData?.registrationStatus.containsAny(
    ServiceStatus2.SERVICE_AVAILABLE,
    ServiceStatus2.REMOVED,
  )

  SystemBarsEffect()
  Column(
    modifier = Modifier
      .wrapContentHeight()
      .background(AppColors.homeBackground)
      .verticalScroll(scrollState)
      .testTag("withdrawal_user_home_screen"),
  ) {
    // The badge only shows while notifications are unchecked and unread ones exist
    val showNotificationBadge = !state.isNotificationChecked &&
      state.memberInfo?.appServiceData?.hasNewNotification == true
    NotificationIcon(
      showBadge = showNotificationBadge,
      onNotificationIconClick = onNotificationIconClick,
    )
    // onCardClick is a no-op, so tapping the card itself does nothing here; only the other-card
    // action leads anywhere.
    HomeCardItem(
      false,
      state.memberInfo?.cardData,
      onCardClick = {},
      onOtherCardClick = onOtherCardClicked,
    )
    Spacer(Modifier.height(32.dp))
    // showList comes from the API_FAMILY_DETAILS tag and only sets each row's hasNext. Whether any
    // rows appear depends on paymentHistory alone, which is null whenever the Resource holds no
    // value.
    PaymentHistoryList(
      showList = hasTag(state.memberInfo, ServiceMenuType.API_FAMILY_DETAILS),
      paymentHistory = state.paymentHistory.getOrNull(),
      onPaymentListItemClicked = onPaymentListItemClicked,
    )
    WithdrawalUserMenu(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .customShadow(blurRadius = 10.dp),
      showPaymentInquiry = hasTag(state.memberInfo, ServiceMenuType.API_SPAP_GNAVI_PAY_INQUIRY),
      showPayCalraRa = showPayCalraRa,
      onPaymentInquiryMenuClick = onPaymentInquiryMenuClick,
      onNotificationAboutLostAndStolenMenuClick = onNotificationAboutLostAndStolenMenuClick,
      onGarleRoMenuClick = onGarleRoMenuClick,
      onMyPageMenuClick = onMyPageMenuClick,
      onDorleRixCalraRaMenuClick = onDorleRixCalraRaMenuClick,
    )
    Spacer(Modifier.height(24.dp))
    HomeBottomArea(
      cacheLoginDate = state.loginAuth?.loginGuideData?.lastLoginDatetime,
      onBrowserMyJCBLinkClick = onBrowserMyJCBLinkClick,
    )
    Spacer(Modifier.height(40.dp))
  }
}

@Composable
fun WithdrawalUserMenu(
  modifier: Modifier = Modifier,
  showPaymentInquiry: Boolean,
  showPayCalraRa: Boolean,
  onPaymentInquiryMenuClick: () -> Unit,
  onNotificationAboutLostAndStolenMenuClick: () -> Unit,
  onGarleRoMenuClick: () -> Unit,
  onMyPageMenuClick: () -> Unit,
  onDorleRixCalraRaMenuClick: () -> Unit,
) {
  // The list is rebuilt on every composition because stringResource must be read during
  // composition. Items are appended in a fixed order that sets the on-screen order.
  val menus = mutableListOf<CommonShapeListItemContent>()

  // Two rows are optional. With both flags false the menu shows three rows: lost and stolen,
  // garleRo and my page. With both flags true it shows five, with payment inquiry first and the
  // payment row before my page.
  if (showPaymentInquiry) {
    menus += CommonShapeListItemContent(
      title = stringResource(R.string.paymentInquiryMenuLabel),
      endIcon = R.drawable.ic_arrow_right,
      onClick = onPaymentInquiryMenuClick,
    )
  }
  menus += CommonShapeListItemContent(
    title = stringResource(R.string.notificationAboutLostAndStolenMenuLabel),
    endIcon = R.drawable.ic_arrow_right,
    onClick = onNotificationAboutLostAndStolenMenuClick,
  )
  menus += CommonShapeListItemContent(
    title = stringResource(R.string.garleRoMenuLabel),
    endIcon = R.drawable.ic_arrow_right,
    onClick = onGarleRoMenuClick,
  )
  if (showPayCalraRa) {
    menus += CommonShapeListItemContent(
      title = stringResource(R.string.dorlerixCalraRaMenuLabel),
      endIcon = R.drawable.ic_arrow_right,
      onClick = onDorleRixCalraRaMenuClick,
    )
  }
  menus += CommonShapeListItemContent(
    title = stringResource(R.string.myPageMenuLabel),
    endIcon = R.drawable.ic_arrow_right,
    onClick = onMyPageMenuClick,
    testTag = "withdraw_my_page",
  )

  // withShadow is false because the caller's modifier already applies customShadow, so the list
  // does not draw its shadow twice.
  ItemList(
    modifier.testTag("Withdrawal user menu"),
    dividerColor = AppColors.divider,
    backgroundColor = AppColors.white,
    cornerRadius = 10f,
    withShadow = false,
    items = menus,
  )
}

@Composable
fun PaymentHistoryList(
  modifier: Modifier = Modifier,
  showList: Boolean = false,
  paymentHistory: PaymentHistory?,
  onPaymentListItemClicked: (targetMonth: String, event: AnalyticsEvent) -> Unit,
) {
  // Sorting ascends by toYearMonth and take(2) keeps the two smallest. For example, entries for
  // 202403, 202401 and 202402 leave 202401 and 202402, in that order. A null history or menu list
  // becomes an empty list.
  val detailMenuList = paymentHistory?.detailMenuList?.sortedBy {
    it.toYearMonth()
  }?.take(2) ?: listOf()

  // With no entries, nothing is drawn, not even the trailing spacer, so the gap below collapses.
  if (detailMenuList.isNotEmpty()) {
    DoubleShadowBox(
      modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp)
        .customShadow()
        .clip(Insets2.roundedShape.medium)
        .background(AppColors.white),
    ) {
      Column {
        // A divider goes before every row except the first, so n rows get n minus one dividers.
        detailMenuList.forEachIndexed { index, list ->
          if (index > 0) {
            Divider(color = AppColors.divider)
          }
          // The row reports only targetMonth, and the analytics event sent with it is fixed here
          // and is the same for every row.
          PaymentDetails(
            isFirst = index == 0,
            hasNext = showList,
            showDivider = true,
            index = index,
            currentPaymentInfo = list,
            onPaymentListItemClicked = { targetMonth ->
              onPaymentListItemClicked.invoke(
                targetMonth,
                AnalyticsEvent.HOME_A_CARD_SWITCH,
              )
            },
          )
        }
      }
    }
    VerticalSpacer(Modifier, 16.dp)
  }
}
