package app.sydenix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import app.appbar.AppBarScaffold
import app.auth.state.ServiceError
import app.cardusage.SydeNixContentChangeStore
import app.cardusage.UiEvent
import app.model.CardSelfUserInfo
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import kotlinx.coroutines.flow.Flow
import loadingview.LoadingScreen
import ui.core.AuthStoreEvent

/*
 * The names the usage-restriction content change screen calls, on the app's own composables and
 * classes.
 */

internal fun SydeNixContentChangeStore.dispatch(event: UiEvent) = sendEvent(event)

internal val SydeNixContentChangeStore.effectFlow get() = effects()

@Composable
internal fun <T> collectInLaunchedEffect(flow: Flow<T>, collector: suspend (T) -> Unit) =
    flow.collectInLaunchedEffect { collector(it) }

internal fun NetworkErrorActivity.showErrorDialogDefaults(
    appError: ServiceError,
    event: AuthStoreEvent?,
    networkErrorDialogSettings: NetworkErrorDialogSettings,
) = showErrorDialog(appError, event, settings = networkErrorDialogSettings)

@Composable
internal fun SafetySettingContentChangeTopAppBar(
    title: String,
    showNavigationIcon: Boolean,
    testTag: String,
    focusManager: FocusManager,
    appBarRightDefaultButton: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) = AppBarScaffold(
    appBarTitle = title,
    showBackButton = showNavigationIcon,
    contentTestTag = testTag,
    focusManager = focusManager,
    actions = appBarRightDefaultButton,
    content = content,
)

@Composable
internal fun closeButton(onClickClose: () -> Unit) = app.ui.closeButton(onClickClose)

@Composable
internal fun WaitingScreen(isShow: Boolean) = LoadingScreen(isLoading = isShow)

@Composable
internal fun FamilyUsageRestrictionList(
    familyList: List<CardSelfUserInfo>,
    redBadgeMap: Map<String, Boolean>,
    onFirstChange: (String, Boolean) -> Unit,
    onSecondChange: (String, Boolean) -> Unit,
    onThirdChange: (String, Boolean) -> Unit,
    onFourthChange: (String, Boolean) -> Unit,
) = cardusage.FamilyUsageRestrictionList(
    cardSelfUserList = familyList,
    redBadgeMap = redBadgeMap,
    onAllDealRestrictedCheckChange = onFirstChange,
    onOverseasUsageRestrictedCheckChange = onSecondChange,
    onEcUsageRestrictedCheckChange = onThirdChange,
    onFinanceUsageRestrictedCheckChange = onFourthChange,
)

@Composable
internal fun applyChangesButton(onTapApplyChanges: () -> Unit, enabled: Boolean) =
    app.appbar.applyChangesButton(onClick = onTapApplyChanges, isEnabled = enabled)
