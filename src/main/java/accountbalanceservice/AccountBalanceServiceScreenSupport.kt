package accountbalanceservice

import accountbalance.service.AccountBalanceServiceEvent
import accountbalance.service.AccountBalanceServiceState
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.Painter
import app.appbar.HeadArea
import app.appbar.ScrollableAppBarScaffold
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.AppServiceData
import app.model.LoginAuth
import app.model.SafetyCategory
import app.model.ServiceMenuType
import app.ui.closeButton
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import android.content.DialogInterface
import app.ui2.BaseActivity

/*
 * The names the account-balance service screen calls, on the app's own classes: each opener runs
 * the matching action of this package through the given result launcher.
 */

private typealias ResultLauncher = ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>

internal fun launchNotificationSetting(activity: NetworkErrorActivity?, launcher: ResultLauncher) =
    OpenModalChildAction(activity, launcher)()

internal fun launchNotificationHistory(activity: NetworkErrorActivity?, launcher: ResultLauncher) =
    OpenAlternateModalAction(activity, launcher)()

internal fun launchGooglePaySetting(activity: NetworkErrorActivity?, launcher: ResultLauncher) =
    OpenAnnotationActivityAction(activity, launcher)()

internal fun launchServiceRegistration(activity: NetworkErrorActivity?, launcher: ResultLauncher) =
    NavigateToSubscreenAction(activity, launcher)()

internal fun launchServiceChange(activity: NetworkErrorActivity?, launcher: ResultLauncher) =
    NavigateToDetailAction(activity, launcher)()

internal fun launchSetting(activity: NetworkErrorActivity?, launcher: ResultLauncher, url: String) =
    OpenExternalUrlAction(activity, launcher)(url)

internal fun openLink(activity: NetworkErrorActivity?, appError: ServiceError) = AppErrorHandler(activity)(appError)

internal fun launchServiceCancellation(activity: NetworkErrorActivity?, launcher: ResultLauncher) =
    LaunchModalAction(activity, launcher)()

internal fun launchServiceGuide(activity: NetworkErrorActivity?, launcher: ResultLauncher) =
    PaymentDetailAccountAction(activity, launcher)()

internal fun launchServiceTerms(activity: NetworkErrorActivity?, launcher: ResultLauncher) =
    NavigateToNoticeAction(activity, launcher)()

internal fun releaseService(activity: NetworkErrorActivity?, dispatch: (AccountBalanceServiceEvent) -> Unit) =
    ShowReleaseDialogAction(activity, dispatch)()

internal fun openRelatedService(activity: NetworkErrorActivity?, url: String) = OpenUrlAction(activity)(url)

internal fun closeScreen(activity: NetworkErrorActivity?) = CloseAllModalsAction(activity)()

@Composable
internal fun CloseButton(onClick: () -> Unit) = closeButton(onClick)

/**
 * The service menus the login offers, in the login's order; ids no menu knows are dropped.
 */
internal fun toServiceMenuTypes(loginAuth: LoginAuth?): List<ServiceMenuType> =
    loginAuth?.appServiceData?.offerServiceIdList.orEmpty()
        .mapNotNull { id -> ServiceMenuType.values().find { it.apiName == id } }

internal val LoginAuth.loginAccountData get() = accountData

internal val LoginAuth.accountSummary get() = appServiceData

internal val AppServiceData.accountType get() = frameNo

internal val AccountBalanceServiceState.accountLinkConcern get() = accountBalanceServiceType

internal val AccountBalanceServiceState.accountBalance get() = accountDataInquiry

/**
 * The inquiry error while no link concern could be told from it; the screen then shows its error
 * layer.
 */
internal val AccountBalanceServiceState.appError: ServiceError?
    get() = if (isAccountDataLoading) accountDataInquiry.getOrError() else null

internal val <T> Resource<T>.data: T? get() = getOrNull()

@Composable
internal fun ErrorScreen(appError: ServiceError?) = app.ui.ErrorScreen(visible = appError != null)

/**
 * The page analytics sent again when the screen shows after the annotation screen.
 */
internal object TrackState {
    val UnregisteredService = SafetyCategory.Page115227290
    val RegisteredService = SafetyCategory.Page115227289
}

@Composable
internal fun SafetySettingTopAppBar(
    title: String,
    isModal: Boolean,
    testTag: String,
    scrollState: ScrollState,
    onNavigationClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    showBackButton = isModal,
    contentTestTag = testTag,
    scrollState = scrollState,
    onBackClick = onNavigationClick,
    actions = actions,
    content = content,
)

@Composable
internal fun ServiceHeader(image: Painter, description: String, linkText: String?, onLinkClick: () -> Unit) =
    HeadArea(headIcon = image, desContent = description, linkContent = linkText, onLinkClick = onLinkClick)

/**
 * What the error dialog's buttons do: the reload replays the failed event through [onRetry].
 */
internal class ErrorDialogHandlers(
    val onRetry: (AccountBalanceServiceEvent) -> Unit,
    val onTap: () -> Unit,
    val onCancel: () -> Unit,
    val isRetryable: Boolean,
)

internal fun NetworkErrorActivity.showErrorDialog(
    appError: ServiceError,
    sourceEvent: AccountBalanceServiceEvent,
    handlers: ErrorDialogHandlers,
) = showErrorDialog(
    appError,
    sourceEvent,
    settings = NetworkErrorDialogSettings(
        actionOnLoadScreen = { handlers.onRetry(sourceEvent) },
        actionCancel = handlers.onCancel,
        actionOnTapEvent = handlers.onTap,
        isOnLoadScreen = handlers.isRetryable,
    ),
)

internal fun NetworkErrorActivity.showDialog(dialog: AlertDialog?) = showDialog(alertDialog = dialog)

internal fun ErrorDialogs.companion.dismissListener(activity: BaseActivity, dismiss: Boolean): DialogInterface.OnClickListener =
    DialogInterface.OnClickListener { dialog, _ -> if (dismiss) dialog.dismiss() }

internal fun ErrorDialogs.companion.createAlertDialog(
    activity: BaseActivity,
    title: String?,
    message: String?,
    positiveMessage: String?,
    positiveListener: DialogInterface.OnClickListener?,
): AlertDialog? = createAlertDialog(
    activity = activity,
    title = title,
    message = message,
    positiveMessage = positiveMessage,
    positiveOnClickListener = positiveListener,
)

@Composable
internal fun SafetySettingTopAppBar(
    title: String,
    topAppBarDivideColor: Color,
    isModal: Boolean,
    tag: String,
    closeAction: () -> Unit,
    toolbarContent: @Composable () -> Unit,
    mainContent: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    backgroundColor = topAppBarDivideColor,
    showBackButton = isModal,
    contentTestTag = tag,
    onBackClick = closeAction,
    actions = { toolbarContent() },
    content = mainContent,
)

internal object ToolbarButtons {
    @Composable
    fun closeButton(table: () -> Unit) = app.ui.closeButton(table)
}

/**
 * Reads the screen state the composition collected.
 */
internal object StateMapper {
    fun mapState(state: State<*>): Any? = state.value
}

@Composable
internal fun AnnotationModalHeadline(text: String, topMargin: Float) =
    app.ui.AnnotationModalHeadline(headLine = text, spacing = topMargin.dp)

@Composable
internal fun AnnotationModalBody(text: String, bottomMargin: Float = 8f) =
    app.ui.AnnotationModalBody(body = text, spacing = bottomMargin.dp)
