package brilerex

import accountbalance.notification.AccountBalanceNotificationStore
import accountbalance.notification.AppErrorHandler
import accountbalance.notification.LocalAccountBalanceNotificationStore
import accountbalance.notification.SafetySettingAction
import accountbalance.notification.SafetySettingState
import android.content.Intent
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.activity.AccountRegistrationActivity
import app.activity.BalanceNotificationDetailActivity
import app.activity.NotificationSettingActivity
import app.auth.state.AppError
import app.auth.state.Resource
import app.balance.AccountBalanceDialog
import app.components.AccountInfoRow
import app.components.AccountUnavailable
import app.appbar.HeadArea
import app.components.NotificationSettingList
import app.components.SafetySettingTopAppBar
import app.modal.finishWithResult
import app.model.AccountDataInquiry2
import app.model.DepositType
import app.model.NotificationSettings
import app.model.SafetySetting
import app.model.orDefault
import app.navigation.ActivityResultType
import app.navigation.finishActivityWithResultSlideOutRight
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.BlockingProgress
import app.ui.CloseButton
import app.ui.dialog.LoadingDialog
import app.ui.dialog.MessageDialog
import app.ui.extensions.CollectFlowEffect
import app.ui.extensions.clickableOnce
import app.ui.extensions.formatAmount
import app.ui.getActivity
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R

@Composable
fun AccountBalanceScreen1() {
    val activity = getActivity()
    val store: AccountBalanceNotificationStore = LocalAccountBalanceNotificationStore.current()
    val storeState by store.state.collectAsState()
    val dispatch: (SafetySettingAction) -> Unit = { event -> store.dispatch(event) }
    val effects = store.effectFlow
    // The store's state is cast to SafetySettingState; any other state type makes this throw.
    val safetySettingState = storeState as SafetySettingState
    // Set to true by the amount guide tap and passed to AccountBalanceDialog as its visibility
    // state.
    val launcherDispatch = remember { mutableStateOf(false) }
    val notificationAmount = safetySettingState.safetySetting.data?.amount

    // The result code is ignored; the setting is refreshed whenever the settings screen returns,
    // since changes there are not passed back directly.
    val notificationSettingLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        dispatch(SafetySettingAction.Refresh)
    }
    // Only CLOSE_MODAL_ALL is acted on: this screen then finishes with that same result, so the
    // whole stack of modals closes. Other results are ignored.
    val detailLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == ActivityResultType.CLOSE_MODAL_ALL.code) {
            activity?.let { finishWithResult(ActivityResultType.CLOSE_MODAL_ALL, it) }
        }
    }
    // A CLOSE_MODAL_ALL result closes this screen too, passing the same result on; any other
    // result reloads with Load(false), since registration may have changed the account.
    val accountLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == ActivityResultType.CLOSE_MODAL_ALL.code) {
            activity?.let { finishWithResult(ActivityResultType.CLOSE_MODAL_ALL, it) }
        } else {
            dispatch(SafetySettingAction.Load(false))
        }
    }

    CollectFlowEffect(effects) { event ->
        when (event) {
            is AppErrorHandler.ErrorDismissed -> activity?.let {
                it.showErrorDialog(dialogContent = ErrorDialogs.create(it))
            }
            is AppErrorHandler.ShowErrorDialog -> activity?.let {
                val toggleButtonType = event.toggleButtonType
                it.showErrorDialog(
                    appError = event.appError,
                    retryAction = toggleButtonType,
                    onPositiveClick = {},
                    onNegativeClick = {},
                    dialogSettings = NetworkErrorDialogSettings(
                        dispatch = { action -> dispatch(action) },
                        onDismiss = {},
                        onCancel = {},
                        notificationSetting = !(toggleButtonType is SafetySettingAction.UpdateSafetySetting ||
                            toggleButtonType is SafetySettingAction.ToggleNotification),
                    ),
                )
            }
            else -> Unit
        }
    }

    // The main content is composed only once the setting has loaded, with no recoverable error and
    // no load in progress; otherwise only the loading and progress overlays below can appear.
    if (safetySettingState.safetySetting is Resource.Success && !safetySettingState.hasRecoverableError() && !safetySettingState.isLoading()) {
        val title = stringResource(R.string.accountBalanceNotificationTitle)
        // The back button is enabled only when the launching intent carries ACCOUNT_MODAL_CHILD
        // set to true; with no activity or no extra it is disabled.
        val enabled = activity?.intent?.getBooleanExtra("ACCOUNT_MODAL_CHILD", false) ?: false
        SafetySettingTopAppBar(
            title = title,
            enabled = enabled,
            tag = "account_balance_notification_screen",
            onBack = {
                activity?.finishActivityWithResultSlideOutRight()
            },
            actions = {
                CloseButton(onClick = { activity?.finish() })
            },
        ) {
            AccountBalanceContent(
                safetyArray = safetySettingState.notificationSettings,
                title = safetySettingState.safetySetting.data?.title,
                description = safetySettingState.safetySetting.data?.amount,
                accountData = safetySettingState.accountData,
                onNext = {
                    activity?.let {
                        detailLauncher.launch(Intent(it, BalanceNotificationDetailActivity::class.java))
                    }
                },
                onSlide = { setting -> dispatch(SafetySettingAction.ToggleNotification(setting)) },
                dispatch = { action -> dispatch(action) },
                onDialogConfirm = {
                    activity?.let {
                        accountLauncher.launch(Intent(it, AccountRegistrationActivity::class.java))
                    }
                },
                onDialogDismiss = {
                    activity?.let {
                        notificationSettingLauncher.launch(Intent(it, NotificationSettingActivity::class.java))
                    }
                },
                onShowError = {
                    if (safetySettingState.accountData.data == null) {
                        dispatch(SafetySettingAction.Load(true))
                    } else {
                        activity?.let {
                            accountLauncher.launch(Intent(it, AccountRegistrationActivity::class.java))
                        }
                    }
                },
                onAccountAgreement = { launcherDispatch.value = true },
            )
        }
    }
    LoadingDialog(safetySettingState.isLoading())
    MessageDialog(safetySettingState.message)
    // Shown while the setting itself is loading or while a recoverable error is pending, so the
    // screen is covered instead of left empty before the content condition above is met.
    BlockingProgress(
        isVisible = safetySettingState.safetySetting is Resource.Loading || safetySettingState.hasRecoverableError(),
    )
    // A confirmed amount is sent as UpdateSafetySetting; the dialog opens with the amount
    // currently stored in the setting.
    AccountBalanceDialog(
        showDialog = launcherDispatch,
        amount = notificationAmount,
        onConfirm = { amount -> dispatch(SafetySettingAction.UpdateSafetySetting(amount)) },
    )
}

@Composable
fun FinancialInstitutionHeader11(
    accountData: Resource<AccountDataInquiry2>,
    appBankName: String?,
    onClick: () -> Unit = {},
    onGuideClick: () -> Unit = {},
) {
    // A taller top gap is used when no amount is set, i.e. when appBankName is null or empty.
    val iconSize =
        if (appBankName.isNullOrEmpty()) 32.dp
        else 24.dp
    Spacer(modifier = Modifier.height(iconSize))
    Text(
        text = stringResource(R.string.accountBalanceNotificationFinancialInstitution),
        style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
    )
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
            AccountInfoRow(accountData = accountData, onClick = onClick)
            // The amount setting is only offered for this deposit type
            if (accountData.data?.depositType == DepositType.Ordinary) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = AppColors.divider,
                )
                AmountSection(appBankName, onGuideClick)
            }
        }
    }
}

@Composable
fun AccountBalanceContent(
    safetyArray: List<NotificationSettings>?,
    title: String?,
    description: String?,
    accountData: Resource<AccountDataInquiry2>,
    onNext: () -> Unit,
    onSlide: (SafetySetting) -> Unit,
    dispatch: (SafetySettingAction) -> Unit,
    onDialogConfirm: () -> Unit = {},
    onDialogDismiss: () -> Unit = {},
    onShowError: () -> Unit = {},
    onAccountAgreement: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp),
    ) {
        HeadArea(
            modifier = Modifier.testTag("headArea_icon_id_" + R.drawable.img_card_balance_change_notification),
            painter = painterResource(R.drawable.img_card_balance_change_notification),
            content = stringResource(R.string.accountBalanceNotificationContent),
            linkText = stringResource(R.string.detailClickHere),
            onLinkClick = onNext,
        )
        val depositType = accountData.data?.depositType
        // An Unsupported deposit type or a NoAccount error shows the unavailable view in place of
        // the settings, whose button leads to account registration.
        if (depositType != DepositType.Unsupported && accountData.error !is AppError.NoAccount) {
            // The notification list is offered only for Ordinary deposits; every other supported
            // type gets just the institution header.
            if (depositType == DepositType.Ordinary) {
                val noEnabledSetting = safetyArray.isNullOrEmpty() || safetyArray.none { it.notificationEnabled }
                // Hide the list only when nothing is enabled and no amount is set
                if (!(noEnabledSetting && (description.isNullOrEmpty() || description == "0"))) {
                    NotificationSettingList(
                        settings = safetyArray,
                        title = title,
                        onSettingClick = onDialogDismiss,
                        onSlide = onSlide,
                        dispatch = dispatch,
                        textStyle = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
                    )
                }
                FinancialInstitutionHeader11(accountData, description, onShowError, onAccountAgreement)
            } else {
                FinancialInstitutionHeader11(accountData, description, onShowError, onAccountAgreement)
            }
        } else {
            AccountUnavailable(onClick = onDialogConfirm)
        }
    }
}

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
            Row(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.notificationAmountTitle),
                    style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
                )
            }
            // Unlike the notice below, "0" is not treated as empty here: it is formatted as an
            // amount, while the notice under it still shows.
            if (!receivedAmount.isNullOrEmpty()) {
                val formattedAmount =
                    receivedAmount.formatAmount().orDefault(stringResource(R.string.hyphen)) +
                        stringResource(R.string.yen)
                Text(
                    text = formattedAmount,
                    style = IconSize.SIZE_14.textStyle(color = AppColors.highlight),
                )
            } else {
                Text(
                    text = stringResource(R.string.accountBalanceNotificationAccountBalanceNoSet),
                    style = IconSize.SIZE_14.textStyle(color = AppColors.highlight),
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
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 16.dp)
                    .background(AppColors.noticeBackground, RoundedCornerShape(8.dp)),
            ) {
                Text(
                    text = stringResource(R.string.accountBalanceNotificationNoAccountBalance),
                    modifier = Modifier.padding(16.dp),
                    style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
                )
            }
        }
    }
}
