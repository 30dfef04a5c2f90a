/*
 * Shows the own card's usage switches and sends changes to the store from localViewModelFactory.
 * Store state feeds three remembered switch flags, which are rewritten from the main-member card
 * on every recomposition. CardUsageLimitBody draws those flags and hands each tap to its handler
 * along with dispatch. The all-usage switch goes through a confirm flag that hides the
 * sub-switches and opens a yes/no dialog. Errors arrive as effects and open the network error
 * dialog, and the change screen's result replaces the card list.
 */
package app.cardusage2

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.HoldingCardArea
import app.appbar.ScrollableAppBarScaffold
import app.appbar.footArea
import app.auth.state.Resource
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.safetysetting.sydenix.CardUsageAction
import app.safetysetting.sydenix.CardUsageEvent
import app.safetysetting.sydenix.localViewModelFactory
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CustomToggleButton
import app.ui.LinkText
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui.questionButton
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import ui.core.use

/**
 * Card usage restriction screen: the own card's usage switches (on means usable), links to the
 * explanations and to the per-card change screen.
 */
@Composable
fun SydeNixScreen() {
    // The Activity can be null, so each direct use below is null-guarded; the navigation actions
    // receive it as is.
    val activity = getActivity()
    val store = localViewModelFactory.current()
    // state drives the layout, effects carries one-off events, and dispatch sends actions to the
    // store.
    val (state, effects, dispatch) = use(store)

    // The change screen returns the saved card list, which replaces the shown one.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code, a missing intent or a missing extra leaves the loaded list
            // unchanged.
            result.data?.getParcelableArrayListExtra<CardSelfUserInfo>("restrictionContentChangeForStartActivityResult")?.let {
                dispatch(CardUsageAction.UpdateCardSelfUserList(it.toList()))
            }
        }
    }

    // Only ShowDialog has work. The dialog is flagged as a load-screen error only when its source
    // event is Load.
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is CardUsageEvent.ShowDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = SelectDefaultRestrictionAction(dispatch),
                    actionCancel = DismissDialogAction(activity),
                    actionOnTapEvent = {},
                    isOnLoadScreen = effect.sourceEvent is CardUsageAction.Load,
                ),
            )
            CardUsageEvent.NoOp -> Unit
        }
    }

    // Only the MAIN_MEMBER card drives the switches. With no such card, or no list yet, card is
    // null.
    val card = state.cardSelfUserList?.firstOrNull { it.registrationDivision == MemberType.MAIN_MEMBER }
    // Set by the all-usage switch when it is turned off: the restriction is sent only once the
    // user confirms it.
    val allDealConfirm = remember { mutableStateOf(false) }
    // These flags are remembered so the switch rows get a MutableState they can write on tap.
    val overseasUsable = remember { mutableStateOf(false) }
    val ecUsable = remember { mutableStateOf(false) }
    val allDealUsable = remember { mutableStateOf(false) }
    // Reassigned on every recomposition, so a local tap is overwritten the next time this body
    // runs. A restricted flag of true shows the switch off; false, null or a missing card shows it
    // on.
    allDealUsable.value = card?.allDealRestricted != true
    overseasUsable.value = card?.overseasUsageRestricted != true
    ecUsable.value = card?.ecUsageRestricted != true

    ScrollableAppBarScaffold(
        appBarTitle = stringResource(R.string.sydeNixAnnotation),
        showBackButton = true,
        contentTestTag = "card_usage_restriction_screen",
        onBackClick = { activity?.finishActivityWithResultSlideOutRightDefault() },
        actions = { questionButton(NavigateToRestrictionAnnotationAction(activity)) },
    ) {
        // Argument order maps allDealConfirm to firstToggle and the three usable flags to the
        // second, third and fourth toggles. onFirstToggle therefore serves the all-usage switch,
        // which is bound to allDealUsable.
        CardUsageLimitBody(
            allDealConfirm,
            state.cardSelfUserList.orEmpty(),
            allDealUsable,
            overseasUsable,
            ecUsable,
            onFirstAction = NavigateToRegardingAction(activity),
            onSecondAction = NavigateToContentChangeAction(activity, state, launcher),
            onThirdAction = NavigateToNotificationAction(activity),
            onFirstToggle = AllDealSwitchHandler(allDealConfirm, overseasUsable, dispatch),
            onSecondToggle = OverseasSwitchHandler(dispatch),
            onThirdToggle = EcSwitchHandler(dispatch),
        )
    }

    if (allDealConfirm.value) {
        // Keyed on Unit, the effect runs once each time the if above brings it into composition.
        // Clearing the flag removes it, so the next true value starts it again.
        LaunchedEffect(Unit) {
            activity?.let {
                it.showDialog(
                    alertDialog = ErrorDialogs.showYesNoDialog(
                        it,
                        it.getString(R.string.sydeNixAllDealOffDialogTitle),
                        it.getString(R.string.sydeNixAllDealOffDialogMessage),
                        action = AllDealOffAction(allDealConfirm, dispatch),
                    )
                )
            }
            // Cleared once the dialog is up, so a later switch-off asks again.
            allDealConfirm.value = false
        }
    }

    // Shows the full loading screen while the initial fetch status is Empty. The transparent
    // overlay below follows the isTransparentLoading flag in state.
    LoadingScreen(state.getSafetySettingStatus is Resource.Empty)
    LoadingScreen(state.isTransparentLoading, hasFadeOut = true)
}

/**
 * The switches of the own card; overseas and online shopping are shown only while all usage is
 * allowed.
 */
@Composable
fun CardUsageLimitBody(
    firstToggle: MutableState<Boolean>,
    items: List<CardSelfUserInfo>,
    secondToggle: MutableState<Boolean>,
    thirdToggle: MutableState<Boolean>,
    fourthToggle: MutableState<Boolean>,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
    onFirstToggle: (Boolean) -> Unit,
    onSecondToggle: (Boolean) -> Unit,
    onThirdToggle: (Boolean) -> Unit,
) {
    // Uses the same margins as the outer Box of the explanation screen.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)) {
        Text(
            text = stringResource(R.string.sydeNixReTextOne),
            style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
        )
        Spacer(Modifier.height(16.dp))
        LinkText(
            text = stringResource(R.string.detailClickHere),
            iconRes = R.drawable.ic_arrow_right,
            onClick = onFirstAction,
            contentAlignment = Alignment.CenterEnd,
            testTag = "card_usage_restriction_regarding_link",
        )
        val card = items.firstOrNull { it.registrationDivision == MemberType.MAIN_MEMBER }
        // Without a main-member card the whole switch block is skipped, while the links and
        // footArea still show.
        if (card != null) {
            // A missing card name is shown as an empty string.
            HoldingCardArea(stringResource(R.string.personalCard), card.cardName.orEmpty(), 32.dp)
            Spacer(Modifier.height(12.dp))
            Column(modifier = Modifier.fillMaxWidth().background(AppColors.white, RoundedCornerShape(8.dp))) {
                SwitchRow(stringResource(R.string.cardUsageLimitAllUsageTitle), secondToggle, "all_deal", onFirstToggle)
                // Example: with allDealUsable true and no pending confirm, the overseas and
                // online-shopping rows show. A pending confirm hides them at once, before the
                // dialog is answered.
                if (secondToggle.value && !firstToggle.value) {
                    SwitchRow(stringResource(R.string.cardUsageLimitAbroadTitle), thirdToggle, "overseas", onSecondToggle)
                    SwitchRow(stringResource(R.string.cardUsageLimitShoppingTitle), fourthToggle, "ec", onThirdToggle)
                }
            }
        }
        // The first argument is true only when the list holds a FAMILY_MEMBER card. onSecondAction
        // opens the change screen through the launcher.
        footArea(
            items.any { it.registrationDivision == MemberType.FAMILY_MEMBER },
            false,
            onSecondAction,
            32f,
            stringResource(R.string.cardUsageNotificationsChange),
        )
        Spacer(Modifier.height(24.dp))
        LinkText(
            text = stringResource(R.string.cardUsageNotificationTitle),
            iconRes = R.drawable.ic_arrow_right,
            onClick = onThirdAction,
            contentAlignment = Alignment.CenterEnd,
            testTag = "card_usage_notification_link",
        )
    }
}

/**
 * The label takes the remaining width by weight, which pushes the toggle to the row's end.
 */
@Composable
private fun SwitchRow(
    label: String,
    checked: MutableState<Boolean>,
    tag: String,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = IconSize.SIZE_14.emphasized(color = AppColors.textPrimary),
        )
        // The tag ends with the current value, for example
        // "card_usage_restriction_overseas_toggle_true", so tests can read the switch state from
        // the tag. The tap writes the state before calling the handler.
        CustomToggleButton(
            modifier = Modifier.testTag("card_usage_restriction_${tag}_toggle_${checked.value}"),
            checked = checked,
            onCheckedChange = {
                checked.value = it
                onCheckedChange(it)
            },
        )
    }
}
