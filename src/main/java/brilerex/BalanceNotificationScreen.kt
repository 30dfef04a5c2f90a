/*
 * Builds the account balance notification settings screen in Jetpack Compose.
 * AccountBalanceScreen1 takes a state snapshot, an effect stream and a dispatch function from the
 * store. It passes data and callbacks down through AccountBalanceContent to
 * FinancialInstitutionHeader11 and AmountSection, which keep no state of their own and only render
 * their arguments. User taps go back to the store as dispatched actions, or launch screens for a
 * result; those results either close every modal or dispatch a reload. The amount dialog shares
 * one boolean state with the screen: the amount row's callback sets it, and the dialog reads it to
 * decide whether to show.
 */
package brilerex

import accountbalance.notification.LocalAccountBalanceNotificationViewModelFactory
import accountbalance.notification.SafetySettingAction
import accountbalance.notification.ScreenEvent
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.Resource
import app.appbar.HeadArea
import app.appbar.NotificationSettingsContent
import app.appbar.RegisterAccountSetting
import app.appbar.ScrollableAppBarScaffold
import app.balance.AccountBalanceDialog
import app.model.AccountDataInquiry2
import app.model.AuthStep
import app.model.NotificationSettings
import app.model.formatAmount
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutRight
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.closeButton
import app.ui.extensions.clickableOnce
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import ui.core.use

/**
 * Each composition reads the latest store snapshot through use, so every branch below works from
 * the current state, and callbacks reach the store only through dispatch.
 */
@Composable
fun AccountBalanceScreen1() {
    // activity may be null. The launch results, error effects, back button and back-flag read all
    // use safe calls, so with no activity they do nothing; the action objects receive it as it is.
    val activity = getActivity()
    val store = LocalAccountBalanceNotificationViewModelFactory.current()
    val (safetySettingState, effects, dispatch) = use(store)
    // Set to true by the amount row tap and passed to AccountBalanceDialog as its visibility
    // state.
    val launcherDispatch = remember { mutableStateOf(false) }
    // Null when getOrNull gives no setting. The same value feeds the content's amount row and the
    // dialog's starting amount, so both show the same stored amount.
    val notificationAmount = safetySettingState.safetySetting.getOrNull()?.balanceNotificationSettingAmount

    // Only CLOSE_MODAL_ALL is acted on: this screen then finishes with that same result, so the
    // whole stack of modals closes. Other results reload the setting, since the opened screen may
    // have changed the mail address or the account.
    val modalLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
            activity?.let { CloseAllModalsAction(it)() }
        } else {
            dispatch(SafetySettingAction.Load)
        }
    }
    // Returning from the account screen re-runs the initial load, since registration may have
    // changed the account.
    val accountLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
            activity?.let { CloseAllModalsAction(it)() }
        } else {
            dispatch(SafetySettingAction.Initialize(false))
        }
    }

    // Screen events come on a stream separate from state, so dialogs are raised once per event
    // rather than on every recomposition of the current state.
    effects.collectInLaunchedEffect { event ->
        when (event) {
            is ScreenEvent.ErrorDismissed -> activity?.let {
                // A dismissed error is answered with the push-notification-off dialog, built
                // against the current activity.
                it.showDialog(alertDialog = ErrorDialogs.showPushNotificationOffDialog(it))
            }
            is ScreenEvent.ShowErrorDialog -> activity?.let {
                // isOnLoadScreen is true only when the failed action was Initialize, which
                // separates a failure of the initial load from a failure of a later Load or
                // update. The on-load action is given dispatch, so it can send further actions to
                // the store.
                it.showErrorDialog(
                    appError = event.appError,
                    event = event.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = DismissAccountNotificationAction(dispatch),
                        actionCancel = DoNothingOne,
                        actionOnTapEvent = DoNothingTwo,
                        isOnLoadScreen = event.sourceEvent is SafetySettingAction.Initialize,
                    ),
                )
            }
        }
    }

    // The main content is composed only once both the account inquiry and the setting have
    // loaded, with no recoverable error; otherwise only the loading overlays below can appear.
    if (!safetySettingState.hasRecoverableError() && !safetySettingState.isLoading()) {
        val title = stringResource(R.string.accountBalanceNotificationTitle)
        // The back button is shown only when the launching intent carries ACCOUNT_MODAL_CHILD
        // set to true; with no activity or no extra it is hidden.
        val enabled = activity?.intent?.getBooleanExtra("ACCOUNT_MODAL_CHILD", false) ?: false
        // Back finishes with the slide-out-right transition. The app bar's close action is the
        // same CloseAllModalsAction that handles CLOSE_MODAL_ALL results.
        ScrollableAppBarScaffold(
            appBarTitle = title,
            showBackButton = enabled,
            contentTestTag = "account_balance_notification_screen",
            onBackClick = {
                activity?.finishActivityWithResultSlideOutRight()
            },
            actions = {
                closeButton(onClick = CloseAllModalsAction(activity))
            },
        ) {
            // The institution row's callback is given accountLauncher, and the amount row's
            // callback sets launcherDispatch, which opens the dialog. The toggle actions are
            // remembered against dispatch, so the same instances are reused across recompositions
            // while dispatch stays the same.
            AccountBalanceContent(
                safetyArray = safetySettingState.notificationSettingsList,
                mailAddress = safetySettingState.safetySetting.getOrNull()?.mailAddress,
                description = notificationAmount,
                accountData = safetySettingState.accountDataInquiry,
                onNext = OpenAccountBalanceCommentsAction(activity, modalLauncher),
                onAppToggle = remember(dispatch) { AppNotificationToggleAction(dispatch) },
                onMailToggle = remember(dispatch) { MailNotificationToggleAction(dispatch) },
                onMailAddressClick = OpenExternalLinkAction(activity, modalLauncher),
                onShowError = AccountModalLauncher(safetySettingState, activity, dispatch, accountLauncher),
                onAccountAgreement = SetStateTrueAction(launcherDispatch),
            )
        }
    }
    // This opaque overlay is up exactly when the content above is not composed: while loading or
    // while a recoverable error stands.
    LoadingScreen(safetySettingState.isLoading() || safetySettingState.hasRecoverableError())
    // The second overlay follows isTransparentLoading instead and fades out when it clears, so
    // updates made while the content is shown don't hide it.
    LoadingScreen(safetySettingState.isTransparentLoading, hasFadeOut = true)
    // A confirmed amount is sent with UpdateSafetySettingWithNotificationSettingAmount; the dialog
    // opens with the amount currently stored in the setting.
    AccountBalanceDialog(
        showDialog = launcherDispatch,
        initialAmount = notificationAmount,
        onAmountChange = { amount -> dispatch(SafetySettingAction.UpdateSafetySettingWithNotificationSettingAmount(amount)) },
    )
}

/**
 * appBankName receives the notification amount string from AccountBalanceContent and drives both
 * the top gap and the amount row. For example, null or "" gives a 32.dp gap above the title, while
 * "5000" gives 24.dp. onClick goes to the account row and onGuideClick to the amount row.
 */
@Composable
fun FinancialInstitutionHeader11(
    accountData: Resource<AccountDataInquiry2>,
    appBankName: String?,
    onClick: () -> Unit = {},
    onGuideClick: () -> Unit = {},
) {
    val iconSize =
        if (appBankName.isNullOrEmpty()) 32.dp
        else 24.dp
    Spacer(modifier = Modifier.height(iconSize))
    Text(
        text = stringResource(R.string.accountBalanceNotificationFinancialInstitution),
        style = IconSize.SIZE_14.style(color = AppColors.textPrimary),
    )
    // The same value sets the gap below the title and the card's corner radius, so changing it
    // changes both.
    val padding2dp = 8.dp
    Spacer(modifier = Modifier.height(padding2dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(padding2dp),
        elevation = 0.dp,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The account row is composed for every account state; only the divider and amount row
            // below depend on the link class.
            RegisterAccountSetting(accountData = accountData, onClick = onClick)
            // The amount setting is only offered for a linked account
            if (accountData.getOrNull()?.accountLinkClass == AuthStep.Verify) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = AppColors.divider,
                )
                // The same amount string is passed on, so the notice inside AmountSection appears
                // for the same null, empty or "0" values that AccountBalanceContent checks.
                AmountSection(appBankName, onGuideClick)
            }
        }
    }
}

/**
 * Renders only from its arguments. description is the notification amount string, and it decides
 * whether the settings list shows.
 */
@Composable
fun AccountBalanceContent(
    safetyArray: List<NotificationSettings>?,
    mailAddress: String?,
    description: String?,
    accountData: Resource<AccountDataInquiry2>,
    onNext: () -> Unit,
    onAppToggle: (Boolean) -> Unit,
    onMailToggle: (Boolean) -> Unit,
    onMailAddressClick: () -> Unit = {},
    onShowError: () -> Unit = {},
    onAccountAgreement: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp),
    ) {
        // The test tag appends the drawable's integer resource ID, so the tag's text changes
        // whenever that generated ID does.
        HeadArea(
            modifier = Modifier.testTag("headArea_icon_id_" + R.drawable.img_card_balance_change_notification),
            headIcon = painterResource(R.drawable.img_card_balance_change_notification),
            desContent = stringResource(R.string.accountBalanceNotificationContent),
            linkContent = stringResource(R.string.detailClickHere),
            onLinkClick = onNext,
        )
        // The notification settings are offered only for a linked account; any other account
        // gets just the institution header, whose row leads to the account screen.
        if (accountData.getOrNull()?.accountLinkClass == AuthStep.Verify) {
            // A null list, an empty list, or a list where every notificationEnabled is false all
            // count as none enabled. For example, all disabled with description "0" hides the
            // list, while all disabled with "3000", or any single enabled entry, shows it.
            val noEnabledSetting = safetyArray.isNullOrEmpty() || safetyArray.none { it.notificationEnabled }
            // Hide the list only when nothing is enabled and no amount is set
            if (!(noEnabledSetting && (description.isNullOrEmpty() || description == "0"))) {
                NotificationSettingsContent(
                    notificationSettings = safetyArray,
                    mailAddress = mailAddress,
                    onMailAddressSettingClick = onMailAddressClick,
                    onAppToggleChange = onAppToggle,
                    onMailToggleChange = onMailToggle,
                    textStyle = IconSize.SIZE_14.style(color = AppColors.textPrimary),
                )
            }
        }
        // Composed after the optional list for every account state, so the institution card stays
        // at the bottom of the column.
        FinancialInstitutionHeader11(accountData, description, onShowError, onAccountAgreement)
    }
}

/**
 * Shows the amount row with its tap callback, then a notice when the amount is missing or zero.
 */
@Composable
fun AmountSection(
    receivedAmount: String?,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface)
            .testTag("balance_notification_setting_amount_area"),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableOnce(onClick = { onClick() })
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .testTag("balance_notification_setting_amount"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the leftover width, which pushes the amount text and
            // the icon to the row's end.
            Row(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.notificationAmountTitle),
                    style = IconSize.SIZE_14.style(color = AppColors.textPrimary),
                )
            }
            // Only null or "" takes the not-set text; "0" is formatted like any other amount.
            if (!receivedAmount.isNullOrEmpty()) {
                // toLongOrNull gives null for text that is not a whole number, such as "12.5" or
                // "1,000", and formatAmount then receives that null along with the hyphen text.
                // The yen text is appended in every case.
                val formattedAmount =
                    receivedAmount.toLongOrNull().formatAmount(stringResource(R.string.hyphen)) +
                        stringResource(R.string.yen)
                Text(
                    text = formattedAmount,
                    style = IconSize.SIZE_14.style(color = AppColors.highlight),
                )
            } else {
                Text(
                    text = stringResource(R.string.accountBalanceNotificationAccountBalanceNoSet),
                    style = IconSize.SIZE_14.style(color = AppColors.highlight),
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_memo),
                    contentDescription = "Memo",
                    modifier = Modifier.size(16.dp),
                )
            }
        }
        // Notice shown while no amount is set
        if (receivedAmount.isNullOrEmpty() || receivedAmount == "0") {
            // Because "0" is not empty, an amount of "0" shows the formatted zero in the row above
            // and this notice at the same time.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 16.dp)
                    .background(AppColors.noticeBackground, RoundedCornerShape(8.dp)),
            ) {
                Text(
                    text = stringResource(R.string.accountBalanceNotificationNoAccountBalance),
                    modifier = Modifier.padding(16.dp),
                    style = IconSize.SIZE_14.style(color = AppColors.textPrimary),
                )
            }
        }
    }
}
