/*
 * Shows a screen where the card restriction settings for a list of cards can be changed and then
 * applied, all driven by a store obtained from viewModelFactory. On first composition the card
 * list from the launching intent is sent to the store as InitState. Each toggle and the apply
 * button send UiEvents to the store through onEvent. The store's state feeds the list, the apply
 * button's enabled flag and the loading overlay. Its side effects either show an error dialog or
 * finish the activity with the edited list as an OK result. SydeNixContent is the layout alone and
 * takes all its data and callbacks as parameters.
 */
package app.sydenix

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.AppBarScaffold
import app.appbar.applyChangesButton
import cardusage.FamilyUsageRestrictionList
import loadingview.LoadingScreen
import app.cardusage.ViewModelFactoryHolder.viewModelFactory
import app.cardusage.SideEffect
import app.cardusage.UiEvent
import app.model.CardSelfUserInfo
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui.closeButton
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R

/**
 * カード利用制限内容変更画面
 */
@Composable
internal fun SydeNixContentChangeScreen() {
    val activity = getActivity()

    val store = viewModelFactory.current()
    // Reading value here recomposes the screen whenever the store emits a new state.
    val state = store.state.collectAsState().value

    val onEvent: (UiEvent) -> Unit = { event -> store.sendEvent(event) }

    // 初期化
    LaunchedEffect(Unit) {
        activity?.intent?.getParcelableArrayListExtra<CardSelfUserInfo>("restrictionContentChangeCardSelfList")
            ?.let {
                onEvent(UiEvent.InitState(it.toList()))
            }
    }

    store.effects().collectInLaunchedEffect { action ->
        when (action) {
            is SideEffect.ShowUITapDialog -> {
                // All three dialog callbacks are no-ops, so closing the dialog leaves the screen
                // as it is.
                activity?.showErrorDialog(
                    action.appError,
                    action.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = {},
                        actionCancel = {},
                        actionOnTapEvent = {},
                        isOnLoadScreen = false,
                    ),
                )
            }
            is SideEffect.ReturnTransitionSource -> {
                // A null list becomes an empty ArrayList, so the result extra is always present.
                // It is copied into an ArrayList because the intent API requires that type.
                val result = Intent().apply {
                    putParcelableArrayListExtra(
                        "restrictionContentChangeForStartActivityResult",
                        ArrayList(action.cardSelfUserList ?: emptyList())
                    )
                }
                // setResult must come before finishing so that the caller receives the result.
                activity?.apply {
                    setResult(Activity.RESULT_OK, result)
                    finishActivityWithResultSlideOutBottomDefault()
                }
            }
        }
    }

    // The focus manager is given both to the scaffold and to the close handler.
    val dialogState = LocalFocusManager.current
    val scrollState = rememberScrollState()
    AppBarScaffold(
        stringResource(R.string.sydeNixContentChangeTitle),
        showBackButton = false,
        contentTestTag = "card_usage_restriction_content_change_screen",
        focusManager = dialogState,
        actions = {
            closeButton(onClick = SafetyCloseHandler(state, dialogState, activity))
        },
    ) {
        // The apply button is enabled only when at least one redBadgeMap value is true. For
        // example, {"a": false, "b": true} enables it, while an empty map or all-false values
        // disable it. Each handler is remembered against onEvent, so it is rebuilt only when that
        // lambda changes.
        SydeNixContent(
          enabled = state.redBadgeMap.values.contains(true),
          cards = state.cardSelfUserList,
          selections = state.redBadgeMap,
          scrollState = scrollState,
          onFirstChange = remember(onEvent) { AlertSettingToggle(onEvent) },
          onSecondChange = remember(onEvent) { NotifySettingToggle(onEvent) },
          onThirdChange = remember(onEvent) { MailSettingToggle(onEvent) },
          onFourthChange = remember(onEvent) { LocationSettingToggle(onEvent) },
          onDismiss = remember(onEvent) { ClearSettingsClick(onEvent) },
        )
    }

    // Drawn after the scaffold, so it covers the screen while state.isLoading is true.
    LoadingScreen(isLoading = state.isLoading)
}

@Composable
fun SydeNixContent(
    enabled: Boolean,
    cards: List<CardSelfUserInfo>,
    selections: Map<String, Boolean>,
    scrollState: ScrollState = rememberScrollState(),
    onFirstChange: (String, Boolean) -> Unit,
    onSecondChange: (String, Boolean) -> Unit,
    onThirdChange: (String, Boolean) -> Unit,
    onFourthChange: (String, Boolean) -> Unit,
    onDismiss: () -> Unit = {},
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the scrolling list all the height left over after the button. This
        // keeps the apply button pinned below the list however long the list gets.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The four callbacks map in order to the all-deal, overseas, EC and finance check
            // changes.
            FamilyUsageRestrictionList(
                cardSelfUserList = cards,
                redBadgeMap = selections,
                onAllDealRestrictedCheckChange = onFirstChange,
                onOverseasUsageRestrictedCheckChange = onSecondChange,
                onEcUsageRestrictedCheckChange = onThirdChange,
                onFinanceUsageRestrictedCheckChange = onFourthChange,
            )
        }

        // onDismiss defaults to a no-op, so the button does nothing when no handler is passed.
        applyChangesButton(onClick = onDismiss, isEnabled = enabled)
    }
}
