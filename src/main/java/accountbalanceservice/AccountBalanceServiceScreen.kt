package accountbalanceservice

import accountbalance.service.AccountBalanceServiceEffect
import accountbalance.service.AccountBalanceServiceEvent
import accountbalance.service.AccountLinkConcern
import accountbalance.service.LocalViewModelFactoryHolder.factory
import accountbalance.ui.AccountBalanceScreen
import accountbalance.ui.NotificationSection
import accountbalance.ui.RelatedServicesSection
import accountbalance.ui.ServiceActionList
import accountbalance.ui.ServiceReleaseButton
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.ui2.ActionClickListener
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.ui.ErrorScreen
import app.ui.closeButton
import app.appbar.HeadArea
import app.appbar.ScrollableAppBarScaffold
import app.auth.session.getApiEndpoints
import app.model.SafetyCategory
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.googlepay2.GooglePayHelper
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RegistrationStatus
import kotlinx.coroutines.launch
import loadingview.LoadingScreen
import app.model.AccountDataInquiry2
import app.model.AccountType
import app.model.LoginAccountData
import app.model.PartnerService
import app.model.ServiceMenuType
import ui.core.use
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.containsAny
import app.theme2.AppColors
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutBottomDefault

@Composable
public fun AccountBalanceServiceScreen() {
    // The activity may be null, and every use of it below goes through ?.let, so without an
    // activity the dialogs, analytics tracking and navigation do nothing.
    val activity = getActivity()

    val processor = factory.current()
    // use(processor) splits into the current state, a flow of one-shot effects and a dispatch
    // function, and every user action in this screen reaches the processor through dispatch.
    val (state, effectFlow, dispatch) = use(processor)
    val loginUserDataCache = state.loginUserDataCache

    // This scope is shared by the effect handler and the launcher callbacks, so they can reset the
    // scroll position from outside composition.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Only ON_PAUSE is forwarded to the processor, as ScreenPaused, and every other lifecycle
    // event is ignored.
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_PAUSE -> dispatch(AccountBalanceServiceEvent.ScreenPaused)
            else -> Unit
        }
    }

    // Start at the top of the content when the screen is first composed.
    LaunchedEffect(Unit) {
        scope.launch {
            scrollState.scrollTo(0)
        }
    }

    // Effects are handled as they are emitted rather than read from state, and each branch that
    // needs the activity skips its work when there is none.
    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            is AccountBalanceServiceEffect.NoOp -> {
                // The NoOp effect shows an informational dialog whose OK button only dismisses it.
                activity?.let {
                    it.showDialog(
                        alertDialog = ErrorDialogs.createAlertDialog(
                            it,
                            it.getString(R.string.accountBalanceServiceDialogTitle),
                            it.getString(R.string.accountBalanceServiceDialogMsg),
                            it.getString(R.string.ok),
                            positiveOnClickListener = ActionClickListener(action = {}, baseActivity = it, dismissDialog = true)
                        )
                    )
                }
                // The scroll reset runs even when no activity is available, since it depends only
                // on scrollState.
                scope.launch {
                    scrollState.scrollTo(0)
                }
            }

            is AccountBalanceServiceEffect.ShowErrorDialog -> {
                activity?.let {
                    val appError = effect.appError

                    val sourceEvent = effect.sourceEvent
                    // Whether the failed event was a retry or a dismiss decides isOnLoadScreen: an
                    // error caused by RetryClicked sets it to true, while one caused by
                    // ScreenPaused sets it to false.
                    val isRetryEvent =
                        sourceEvent.containsAny(
                            AccountBalanceServiceEvent.RetryClicked,
                            AccountBalanceServiceEvent.DismissClicked
                        )

                    // The first settings callback dispatches the same event that failed, so
                    // retrying repeats exactly the request that produced the error.
                    it.showErrorDialog(
                        appError,
                        sourceEvent,
                        settings = NetworkErrorDialogSettings(
                            { dispatch(sourceEvent) },
                            {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = isRetryEvent
                        )
                    )
                }
            }

            is AccountBalanceServiceEffect.SendTrackStateAndOperationInfo -> {
                activity?.trackAnalyticsState(effect.analyticsState)
            }
        }
    }

    // Each launcher below handles the result of an activity started by one of the click actions;
    // the activity-result API requires them to be registered during composition, not inside the
    // click handlers.
    val openNoticeLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            // DismissClicked is dispatched for any result code when the started screen returns,
            // and the content then scrolls back to the top.
            dispatch(AccountBalanceServiceEvent.DismissClicked)
            scope.launch {
                scrollState.scrollTo(0)
            }
        }
    val closeLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
                activity?.let { GooglePayHelper.apply(ScreenTransition.CLOSE_MODAL_ALL, it) }
            } else {
                state.accountBalanceServiceType?.let { concern ->
                    activity?.let {
                        // Any other result records an analytics page chosen from the current link
                        // status: UNREGISTERED selects one constant and every other status selects
                        // the other; nothing is tracked while no concern is loaded.
                        val analyticsState = when (concern.linkStatus) {
                            RegistrationStatus.UNREGISTERED -> SafetyCategory.Page115227290
                            else -> SafetyCategory.Page115227289
                        }
                        it.trackAnalyticsState(analyticsState)
                    }
                }
            }
        }
    // Both the notification setting and the notification history actions report back here.
    val refreshLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
                activity?.let { GooglePayHelper.apply(ScreenTransition.CLOSE_MODAL_ALL, it) }
            } else {
                // Unlike closeLauncher, a normal return here dispatches DismissClicked and scrolls
                // to the top.
                dispatch(AccountBalanceServiceEvent.DismissClicked)
                scope.launch {
                    scrollState.scrollTo(0)
                }
            }
        }
    val settingLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            // The setting flow reports back as CancelClicked, whatever its result code.
            dispatch(AccountBalanceServiceEvent.CancelClicked)
        }

    // Nothing but the loading and error overlays is shown until the processor has produced a link
    // concern, and this check is what lets ServiceContent treat the concern as non-null.
    if (state.accountBalanceServiceType != null) {
        val appBarTitleText = stringResource(R.string.accountBalanceServiceTitle)
        // The back button appears only when the launching intent carries ACCOUNT_MODAL_CHILD set
        // to true; a missing extra or a missing activity counts as false.
        val modal = activity?.intent?.getBooleanExtra("ACCOUNT_MODAL_CHILD", false) ?: false
        ScrollableAppBarScaffold(
            appBarTitle = appBarTitleText,
            showBackButton = modal,
            contentTestTag = "account_balance_service_screen",
            scrollState = scrollState,
            onBackClick = { activity?.finishActivityWithResultSlideOutBottomDefault() },
            actions = {
                closeButton(CloseAllModalsAction(activity))
            }
        ) {
            // Most callbacks pair the activity with the launcher whose result handler runs when
            // the started screen returns; onRetryClick dispatches directly, and onReleaseClick
            // receives dispatch itself instead of a launcher.
            ServiceContent(
                accountLinkConcern = state.accountBalanceServiceType,
                accountBalance = state.accountDataInquiry,
                loginAccountData = loginUserDataCache?.accountData,
                accountTypes = loginUserDataCache.getApiEndpoints(),
                accountType = loginUserDataCache?.appServiceData?.frameNo,
                onNotificationSettingClick = OpenModalChildAction(activity, refreshLauncher),
                onNotificationHistoryClick = OpenAlternateModalAction(activity, refreshLauncher),
                onGooglePaySettingClick = OpenAnnotationActivityAction(activity, closeLauncher),
                onRegisterClick = NavigateToSubscreenAction(activity, openNoticeLauncher),
                onChangeClick = NavigateToDetailAction(activity, openNoticeLauncher),
                onSettingClick = OpenExternalUrlAction(activity, settingLauncher),
                onLinkClick = AppErrorHandler(activity),
                onRetryClick = { dispatch(AccountBalanceServiceEvent.RetryClicked) },
                onCancellationClick = LaunchModalAction(activity, openNoticeLauncher),
                onGuideClick = PaymentDetailAccountAction(activity, openNoticeLauncher),
                onTermsClick = NavigateToNoticeAction(activity, openNoticeLauncher),
                onReleaseClick = ShowReleaseDialogAction(activity, dispatch),
                onRelatedServiceClick = OpenUrlAction(activity)
            )
        }
    }

    LoadingScreen(state.isCompleted)
    ErrorScreen(visible = state.isAccountDataLoading)
}

/**
 * This body reads only its parameters and reports every interaction through callbacks, so the
 * calling screen owns all navigation and event dispatch.
 */
@Composable
internal fun ServiceContent(
    accountLinkConcern: AccountLinkConcern?,
    accountBalance: Resource<AccountDataInquiry2>,
    loginAccountData: LoginAccountData?,
    accountTypes: List<ServiceMenuType>,
    accountType: AccountType?,
    onNotificationSettingClick: () -> Unit,
    onNotificationHistoryClick: () -> Unit,
    onGooglePaySettingClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onChangeClick: () -> Unit,
    onSettingClick: (String) -> Unit,
    onLinkClick: (ServiceError) -> Unit,
    onRetryClick: () -> Unit,
    onCancellationClick: () -> Unit,
    onGuideClick: () -> Unit,
    onTermsClick: () -> Unit,
    onReleaseClick: () -> Unit,
    onRelatedServiceClick: (String) -> Unit
) {
    // One shared value keeps the start and end insets equal.
    val innerHorizontal = 24.dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .padding(start = innerHorizontal, top = 32.dp, end = innerHorizontal, bottom = 40.dp)
    ) {
        val background = painterResource(R.drawable.img_account_service_bg)
        val message = stringResource(R.string.accountBalanceServiceNotificationServiceCommentary)
        // The link to the service explanation is shown only for an account linked through a
        // partner; any other value, or missing account data, gives a null link text.
        val accountBalanceDisplay =
            when (loginAccountData?.accountConnectionType) {
                PartnerService.TSUBASA, PartnerService.MONEY_FORWARD ->
                    stringResource(R.string.googlePayStartSettingDetailTitle)

                else ->
                    null
            }
        // The header link is wired to onGooglePaySettingClick, while its text stays null unless
        // the account is partner-linked.
        HeadArea(
            headIcon = background,
            desContent = message,
            linkContent = accountBalanceDisplay,
            onLinkClick = onGooglePaySettingClick
        )

        // accountLinkConcern is force-unwrapped here. AccountBalanceServiceScreen calls this
        // function only after checking accountBalanceServiceType for null, so any other caller
        // must keep that same precondition.
        AccountBalanceScreen(
            accountBalance,
            loginAccountData,
            accountLinkConcern!!,
            onRegisterClick,
            onChangeClick,
            onSettingClick,
            onLinkClick,
            onRetryClick,
            onCancellationClick
        )

        // The extra sections need both a loaded balance and a concern outside the three excluded
        // kinds. For example, a loaded balance with an Unregistered concern shows only the header
        // and the balance screen, and any balance without data shows none of these sections,
        // whatever the concern.
        if (accountBalance.getOrNull() != null &&
            accountLinkConcern !is AccountLinkConcern.Unregistered &&
            accountLinkConcern !is AccountLinkConcern.Unavailable &&
            accountLinkConcern !is AccountLinkConcern.NotApplicableConcernError
        ) {
            // The notification and action sections are keyed by the account's frame number, passed
            // in as accountType; it can be null when no login cache exists.
            NotificationSection(accountType, onNotificationSettingClick, onNotificationHistoryClick)
            ServiceActionList(accountType, accountTypes, onGuideClick, onTermsClick)
            // The related-services section receives the whole balance resource rather than the
            // unwrapped value, though the guard above already ensures it holds data.
            RelatedServicesSection(accountBalance, loginAccountData, onRelatedServiceClick)
            ServiceReleaseButton(onReleaseClick)
        }
    }
}
