package app.home.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.auth.state.ServiceError
import app.ui2.BaseActivity
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import elredor.ElreDorStore
import notificationsettings.AppBarScaffold
import notificationsettings.ContentContainer
import ui.core.AuthStoreEvent

/** The alert screen's effects, read as a property. */
internal val ElreDorStore.effects
    get() = effects()

/** The error dialog [activity] shows, if any. */
internal fun ErrorDialogs.companion.of(activity: BaseActivity) = activity.dialog

/** [BaseActivity.showErrorDialog] with [onDismiss] run after the dialog's action. */
internal fun BaseActivity.showErrorDialog(
    appError: ServiceError,
    event: AuthStoreEvent?,
    onDismiss: () -> Unit,
    settings: NetworkErrorDialogSettings,
) = showErrorDialog(appError, event, afterAction = onDismiss, settings = settings)

/**
 * [AppBarScaffold.showAppBar] in the alert screen's call form; its bar always has the back button
 * ([showBackButton] true).
 */
@Composable
internal operator fun AppBarScaffold.invoke(
    title: String,
    showBackButton: Boolean,
    testTag: String,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) = showAppBar(appBarTitle = title, isDarkTheme = false, contentTestTag = testTag, onBack = onBack, content = content)

/** [ContentContainer.showContent] in the alert screen's call form. */
@Composable
internal operator fun ContentContainer.invoke(content: @Composable ColumnScope.() -> Unit) = showContent(content)
