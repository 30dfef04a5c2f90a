/*
 * Renders the notification settings screen with Jetpack Compose. NotificationSettingsScreen gets
 * the view model from viewModelLocal, collects its state and sends a load action once when first
 * composed; the scaffold's back button finishes the hosting activity. NotificationList turns each
 * NotificationItem into a section: the Report and BankAccount sections add a row only for each
 * flag that is true and draw nothing when no flag is set, while the NormeVel and OverdueAlert
 * entries always draw one row. Every row is a CommonShapeListItemContent with a right-arrow icon,
 * a test tag and a click callback from the caller.
 */
package mypage.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.theme2.AppColors
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import app.ui.getActivity
import app.ui.VerticalSpacer
import notificationsetting.NotificationItem
import notificationsetting.NotificationSettingAction
import notificationsetting.viewModelLocal
import notificationsetting.State
import notificationsettings.AppBarScaffold
import notificationsettings.ContentContainer
import jp.co.jaldevik.my.R

/**
 * 設定の詳細一覧を描画する
 */
@Composable
fun NotificationSettingsScreen() {

    // getActivity may yield null (the back handler checks for it), so activity stays nullable and
    // is passed on that way.
    val activity = getActivity()

    // current is invoked as a function; the view model it returns supplies both the state and
    // sendEvent.
    val notificationViewModel = viewModelLocal.current()
    // Delegated read: each new emitted state recomposes this function, and settings below is the
    // value read in that pass.
    val viewState by notificationViewModel.state.collectAsState()
    // Bound reference, so every dispatched action goes to this same view model instance.
    val dispatchAction: (NotificationSettingAction) -> Unit = notificationViewModel::sendEvent
    val settings: State = viewState
    // Runs once when the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        dispatchAction(NotificationSettingAction.LoadNotificationSettingAction)
    }

    // contentTestTag gives UI tests a handle on the screen; the theme is fixed to light here.
    AppBarScaffold.showAppBar(
        appBarTitle = stringResource(id = R.string.myPageNotificationSettings),
        isDarkTheme = false,
        contentTestTag = "notification_setting_screen",
        onBack = {
            if (activity != null) {
                // When no activity was found, pressing back does nothing.
                activity.finishActivityWithResultSlideOutRightDefault()
            }
        },
        content = {
            ContentContainer.showContent {
                // settings is the latest collected state, so this content recomposes whenever the
                // view model emits.
                OverdueSettingsContent(
                    settings = settings,
                    activity = activity
                )
            }
        })
}

/**
 * 設定一覧を描画する
 * @param list 設定項目
 */
@Composable
fun NotificationList(
    list: List<NotificationItem>,
    launchReportNotification: () -> Unit,
    launchCardUsageNotification: () -> Unit,
    launchLordeLio: () -> Unit,
    launchNextValteNo: () -> Unit,
    launchAccountBalance: () -> Unit,
    launchNormeVel: () -> Unit,
    launchOverdueAlert: () -> Unit,
) {
    // Items stack in a full-width column in list order.
    Column(modifier = Modifier.fillMaxWidth()) {
        // mapIndexed is used only for the index; the resulting list of Unit values is thrown away.
        list.mapIndexed { index, item ->
            if (index > 0) {
                // The 24dp gap goes between items, never before the first: three items give two
                // spacers.
                VerticalSpacer(Modifier, 24.dp)
            }
            // Each item type picks its own section and only the callbacks it needs; types not
            // matched below render nothing but still got a spacer.
            when (item) {
                is NotificationItem.Report -> {
                    ReportAndUsageSection(
                        item = item,
                        onClickReportNotification = launchReportNotification,
                        onClickCardUsageNotification = launchCardUsageNotification,
                        onClickLordeLio = launchLordeLio
                    )
                }
                is NotificationItem.BankAccount -> {
                    ShortageAndBalanceSection(
                        item = item,
                        onClickNextValteNo = launchNextValteNo,
                        onClickAccountBalance = launchAccountBalance,
                    )
                }
                is NotificationItem.NormeVel -> {
                    SettingsEntry(
                        onClick = launchNormeVel
                    )
                }
                is NotificationItem.OverdueAlert -> {
                    PaymentReportEntry(
                        onClick = launchOverdueAlert
                    )
                }
                else -> {
                    // nothing
                }

            }
        }
        // A 40dp bottom spacer is always drawn, even when list is empty.
        Spacer(Modifier.height(40.0.dp))
    }

}

/**
 * Builds up to two rows from the BankAccount flags in fixed order: the NextValteNo row first, then
 * the account balance row.
 */
@Composable
fun ShortageAndBalanceSection(
    item: NotificationItem.BankAccount,
    onClickNextValteNo: () -> Unit,
    onClickAccountBalance: () -> Unit
) {
    // Built again on each recomposition; stringResource can be read inside apply because apply
    // runs inline in this composable.
    val list =
        mutableListOf<CommonShapeListItemContent>().apply {
            // Example: hasNextValteNoNotification false and hasAccountBalanceNotification true
            // yield a one-row list holding only the balance entry.
            if (item.hasNextValteNoNotification) {
                add(
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.nextValteNoNotificationTitle),
                        endIcon = R.drawable.ic_arrow_right,
                        testTag = "next_payment_shortage_notification",
                        onClick = onClickNextValteNo
                    )
                )
            }
            if (item.hasAccountBalanceNotification) {
                add(
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.accountBalanceNotificationTitle),
                        endIcon = R.drawable.ic_arrow_right,
                        testTag = "account_balance_notification",
                        onClick = onClickAccountBalance
                    )
                )
            }
        }
    // With both flags false the list is empty and nothing is drawn, though NotificationList still
    // places a spacer before this slot.
    if (list.isNotEmpty()) {
        ItemList(background = AppColors.listBackground, showDivider = false, itemContents = list)
    }

}

/**
 * Same pattern with three Report flags, giving zero to three rows in the order report, card usage,
 * LordeLio.
 */
@Composable
fun ReportAndUsageSection(
    item: NotificationItem.Report,
    onClickReportNotification: () -> Unit,
    onClickCardUsageNotification: () -> Unit,
    onClickLordeLio: () -> Unit
) {
    val list = mutableListOf<CommonShapeListItemContent>().apply {
            if (item.hasReportNotification) {
                add(
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.notificationSettingsReportNotification),
                        endIcon = R.drawable.ic_arrow_right,
                        testTag = "report_notification",
                        onClick = onClickReportNotification
                    )
                )
            }
            if (item.hasCardNotification) {
                add(
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.cardUsageNotificationTitle),
                        endIcon = R.drawable.ic_arrow_right,
                        testTag = "card_usage_notification_title",
                        onClick = onClickCardUsageNotification
                    )
                )


            }
            // This row's test tag is overuse_alert_title, so UI tests must find the LordeLio row
            // by that tag.
            if (item.hasLordeLio) {
                add(
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.lordeLioTitle),
                        endIcon = R.drawable.ic_arrow_right,
                        testTag = "overuse_alert_title",
                        onClick = onClickLordeLio
                    )
                )
            }
        }
    // No flag set means no ItemList at all.
    if (list.isNotEmpty()) {
        ItemList(background = AppColors.listBackground, showDivider = false, itemContents = list)
    }

}

/**
 * Unlike the flag-driven sections, this always draws exactly one row for the NormeVel item, with
 * test tag abuse_alert_notification.
 */
@Composable
fun SettingsEntry(
    onClick: () -> Unit
) {
    val list =
        listOf(
            CommonShapeListItemContent(
                title = stringResource(id = R.string.settingTitle),
                endIcon = R.drawable.ic_arrow_right,
                testTag = "abuse_alert_notification",
                onClick = onClick
            )
        )
    ItemList(background = AppColors.listBackground, showDivider = false, itemContents = list)
}


/**
 * Always one row for the OverdueAlert item; tapping it runs the given onClick.
 */
@Composable
fun PaymentReportEntry(onClick: () -> Unit) {
    val list =
        listOf(
            CommonShapeListItemContent(
                title = stringResource(id = R.string.notificationSettingsPaymentReport),
                endIcon = R.drawable.ic_arrow_right,
                testTag = "payment_report",
                onClick = onClick
            )
        )
    ItemList(background = AppColors.listBackground, showDivider = false, itemContents = list)
}
