package abuse.detection.ui

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.appbar.ScrollableAppBarScaffold
import app.auth.state.ServiceError
import app.normevel.ui.NormeVelEvent
import app.normevel.ui.NormeVelFlow
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import kotlinx.coroutines.flow.Flow
import ui.core.AuthStoreEvent

/*
 * The names the abuse-detection setting screen calls, on the app's own composables and classes.
 */

internal fun NormeVelFlow.onSendEvent(event: AuthStoreEvent) = sendEvent(event as NormeVelEvent)

@Composable
internal fun <T> collectInLaunchedEffect(flow: Flow<T>, collector: suspend (T) -> Unit) =
    flow.collectInLaunchedEffect { collector(it) }

internal fun NetworkErrorActivity.showDialog(dialog: AlertDialog?) = showDialog(alertDialog = dialog)

/**
 * The dialog asking to allow the app's push notifications in the OS settings.
 */
internal fun ErrorDialogs.companion.create(activity: NetworkErrorActivity): AlertDialog? =
    showPushNotificationOffDialog(activity)

/**
 * The error dialog settings under the names this screen gives them.
 */
internal fun NetworkErrorDialogSettings(
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    isCancelable: Boolean,
) = app.ui2.NetworkErrorDialogSettings(
    actionOnLoadScreen = onRetry,
    actionCancel = onCancel,
    actionOnTapEvent = onDismiss,
    isOnLoadScreen = isCancelable,
)

internal fun NetworkErrorActivity.showErrorDialogDefaults(
    appError: ServiceError,
    event: AuthStoreEvent?,
    onNeutral: () -> Unit,
    networkErrorSettings: app.ui2.NetworkErrorDialogSettings,
) = showErrorDialog(appError, event, afterAction = onNeutral, settings = networkErrorSettings)

@Composable
internal fun AppBarScaffoldWithDefaults(
    title: String,
    showNavigationIcon: Boolean,
    screenTag: String,
    onNavigationClick: () -> Unit,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    showBackButton = showNavigationIcon,
    contentTestTag = screenTag,
    onBackClick = onNavigationClick,
    content = content,
)

@Composable
internal fun ScaffoldContent(content: @Composable () -> Unit) = content()

@Composable
internal fun HeadArea(imageRes: Painter, text: String, qaLabel: String?) =
    app.appbar.HeadArea(headIcon = imageRes, desContent = text, linkContent = qaLabel)
