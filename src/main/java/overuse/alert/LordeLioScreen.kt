/*
 * Compose UI for the overuse alert settings. LordeLioScreen connects a view model from a
 * composition local to a scaffold, two activity-result launchers and an effect collector, and
 * LordeLioBody and ZenroVan lay out the state it reads. State flows down as plain values and
 * lambdas, and every user action goes back as a LordeLioEvent through dispatch. Dialogs and back
 * navigation use the host NetworkErrorActivity, so without one they silently do nothing.
 */
package overuse.alert

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.HeadArea
import app.appbar.ScrollableAppBarScaffold
import app.appbar.NotificationSettingsContent
import app.appbar.footArea
import app.appbar.HoldingCardArea
import app.auth.state.Resource
import app.card.selfuser.hasNoValidPhone
import app.card.selfuser.noChannelEnabled
import app.cards.FamilyCard
import app.cards.LordeLioNotification
import app.cards.PersonalCard
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.NotificationSettings
import app.model.SafetySetting
import app.model.familyMembers
import app.model.hasFamilyMember
import app.model.hasMainMember
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.questionButton
import app.ui.ErrorScreen
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import lordelio.LordeLioLocals.LocalLordeLioViewModelFactory
import lordelio.LordeLioAction
import lordelio.LordeLioEvent
import lordelio.LordeLioStore2

/**
 * Screen for overuse alert settings. State comes from the store, one-off effects such as dialogs
 * are collected separately, and user actions reach the view model as events.
 */
@Composable
fun LordeLioScreen() {
    // The host can be null, so every later use in this function is either a safe call or passes
    // the nullable value on to a launcher.
    val context: NetworkErrorActivity? = getActivity()
    // Calls the factory provided through the composition local on every recomposition. The object
    // it returns serves both as the store below and as the event sink in dispatch.
    val viewModel = LocalLordeLioViewModelFactory.current()
    // The store type is used only to read state and effects; events go through
    // viewModel.sendEvent.
    val store: LordeLioStore2 = viewModel
    // collectAsState subscribes to the state flow and recomposes this function whenever a new
    // value is emitted.
    val stateObject = store.state.collectAsState()
    // Reading the value here means every state emission recomposes the whole screen, including the
    // scaffold and both overlays.
    val state = stateObject.value
    val effectFlow = store.effects()

    // All events pass through this one lambda, so sendEvent is the only way the screen changes the
    // view model.
    val dispatch: (LordeLioEvent) -> Unit = { event -> viewModel.sendEvent(event) }

    // The safety setting screen returns the updated settings as an extra.
    val activityLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // If the extra is missing, nothing is dispatched, so the screen keeps its
                    // current settings.
                    result.data?.getParcelableExtra<SafetySetting>("SAFE_SET_CONTENT_CHANGE")?.let {
                        // The updated setting is applied first, and the OS push check then runs on
                        // the same setting's notification list, using an empty list when that list
                        // is null.
                        dispatch(LordeLioEvent.UpdateSafetySetting(it))

                        dispatch(
                            LordeLioEvent.ShowOsPushNotification(
                                notificationSettingList = it.notificationSettingList ?: listOf(),
                            ),
                        )
                    }
                }
            },
        )
    // The mail address screen reports no data, so any result, including a cancel, reloads the
    // screen with Initialize(false).
    val mailAddressLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult(),
            onResult = {
                dispatch(LordeLioEvent.Initialize(false))
            },
        )
    // Both branches need the hosting activity; when there is none, the effect is dropped without
    // any dialog.
    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            is LordeLioAction.ShowDialog -> {
                // The restart flag is set only when the failed event was Initialize, so the dialog
                // offers a restart only for a failed initial load. The primary button retries with
                // Initialize(false).
                context?.let {
                    // Passes the error and the event that failed. isOnLoadScreen is worked out
                    // here from the event type, so a failed Initialize(false) counts as a load
                    // screen, while a failed UpdateSafetySetting does not.
                    it.showErrorDialog(
                        effect.appError,
                        effect.sourceEvent,
                        afterAction = NoOpAfterAction,
                        settings =
                        NetworkErrorDialogSettings(
                            actionOnLoadScreen = DismissAction(dispatch),
                            actionCancel = NoOpCallback,
                            actionOnTapEvent = NoOpHandler,
                            isOnLoadScreen = (effect.sourceEvent is LordeLioEvent.Initialize),
                        ),
                    )
                }
            }

            is LordeLioAction.HideDialog -> {
                // HideDialog replaces the current dialog with the one built by
                // ErrorDialogs.create.
                context?.let { it.showDialog(alertDialog = ErrorDialogs.showPushNotificationOffDialog(it)) }
            }
        }
    }

    // Used as the app bar's back action. It finishes the host with its default result and
    // slide-out, and does nothing without a host.
    val onSwipeBack: () -> Unit = {
        context?.finishActivityWithResultSlideOutRightDefault()
    }

    // The toggle handlers are remembered against dispatch, so they are rebuilt only when dispatch
    // changes.
    val primaryToggle: (Boolean) -> Unit =
        remember(dispatch) {
            // Reaches NotificationSettingsContent as onAppToggleChange, so each flip of the app
            // notification switch produces an event with the new Boolean value.
            LordeLioAppToggle(dispatch)
        }

    val secondaryToggle: (Boolean) -> Unit =
        remember(dispatch) {
            // Reaches NotificationSettingsContent as onMailToggleChange, the mail notification
            // switch.
            LordeLioMailToggle(dispatch)
        }

    // This handler is not remembered, so a new one is built on each recomposition. LordeLioBody
    // passes it to the header's link click.
    val openNotes: () -> Unit = LordeLioNotesLauncher(context)

    // This handler takes the current state, so it is rebuilt on each recomposition with the latest
    // state.
    val changeSafetySetting: () -> Unit =
        ZenroVanChangeLauncher(context, state, activityLauncher, dispatch)

    // Opens the mail address screen through mailAddressLauncher, whose result always triggers a
    // reload. It reaches the layout as the mail address setting click.
    val changeMailAddress: () -> Unit = LordeLioSettingsLauncher(context, mailAddressLauncher)

    // The state's fields are passed one by one to LordeLioBody, so the body and ZenroVan depend
    // only on plain values and lambdas, never on the store or view model.
    ScrollableAppBarScaffold(
        appBarTitle = stringResource(R.string.lordeLioTitle),
        onBackClick = onSwipeBack,
        actions = { questionButton(OpenLordeLioAnnotationAction(context)) },
        contentTestTag = "overuse_alert_screen",
        showBackButton = true,
        content = {
            LordeLioBody(
                state.cardSelfUserList,
                state.notificationSettingList,
                state.mailAddress,
                hasAllCard = state.hasAllCard,
                onPrimaryToggle = primaryToggle,
                onSecondaryToggle = secondaryToggle,
                onNotesClick = openNotes,
                onCardClick = changeSafetySetting,
                onMailClick = changeMailAddress,
            )
        },
    )
    // Loading, the transparent indicator and the error screen are drawn after the app bar, so they
    // sit above the content.
    LoadingScreen(state.getSafetySettingStatus is Resource.Empty)
    // The two loading overlays follow separate conditions, so both can be visible at the same
    // time.
    LoadingScreen(state.isTransparentLoading, hasFadeOut = true)
    // Shown when the status is Failure. Because the first overlay needs Empty and this one needs
    // Failure, that overlay and the error screen never show together.
    ErrorScreen(visible = state.getSafetySettingStatus is Resource.Failure)
}

/**
 * Shows the notification settings and then the alert amounts for all cards, the main member's card
 * and the family cards.
 */
@Composable
fun ZenroVan(
    notificationSettingList: List<NotificationSettings>?,
    cardSelfUserList: List<CardSelfUserInfo>?,
    mailAddress: String?,
    hasAllCard: Boolean,
    onPrimaryToggle: (Boolean) -> Unit,
    onSecondaryToggle: (Boolean) -> Unit,
    onChangeMailAddress: () -> Unit,
) {
    // The settings block is hidden only when both checks pass; it shows if either check fails.
    if (!(noChannelEnabled(notificationSettingList) && hasNoValidPhone(cardSelfUserList))) {
        // The trailing unnamed null fills the sixth parameter of NotificationSettingsContent by
        // position. For example, when no channel is enabled but a valid phone exists, the block
        // still shows.
        NotificationSettingsContent(
            notificationSettings = notificationSettingList,
            mailAddress = mailAddress,
            onMailAddressSettingClick = onChangeMailAddress,
            onAppToggleChange = onPrimaryToggle,
            onMailToggleChange = onSecondaryToggle,
            null,
        )
    }
    // The gap and the heading always show, even when the settings block above is hidden or the
    // card list is null.
    Spacer(modifier = Modifier.height(32.dp))
    Text(
        text = stringResource(R.string.lordeLioNotificationContents),
        style = IconSize.SIZE_16.textStyle(color = AppColors.deepBlue),
    )
    // hasAllCard comes from state rather than from the list, so the all-card alert can show even
    // with a null list. In that case it appears disabled with an empty amount string.
    if (hasAllCard) {
        // The account-wide entry is the first item with MemberType.ACCOUNT. When none exists, the
        // alert shows as disabled with a null amount.
        val cardInfo = cardSelfUserList?.firstOrNull { it.registrationDivision == MemberType.ACCOUNT }
        // showAmount needs notificationEnabled to be exactly true; null and false both give false.
        LordeLioNotification(
            showAmount = cardInfo?.notificationEnabled == true,
            amount = cardInfo?.notificationAmount.orEmpty(),
        )
    }
    // A null list skips the whole per-card section, heading included.
    if (cardSelfUserList != null) {
        // The gap is 32.dp when the all-card alert is shown above it and 16.dp otherwise.
        Spacer(modifier = Modifier.height(if (hasAllCard) 32.dp else 16.dp))
        Text(
            text = stringResource(R.string.lordeLioNotificationForEachCard),
            style = IconSize.SIZE_14.textStyle(color = AppColors.deepBlue),
        )
        // hasMainMember guards this block, but firstOrNull is still nullable by type, so the
        // fields use safe calls and the amount falls back to an empty string.
        if (hasMainMember(cardSelfUserList)) {
            // Only the first main member entry is shown, even if the list has more than one.
            val personalCard = cardSelfUserList.firstOrNull { it.registrationDivision == MemberType.MAIN_MEMBER }
            // cardName is filled from cardNo here, while the held-card row in LordeLioBody uses
            // the entry's cardName.
            PersonalCard(
                userName = personalCard?.userName,
                cardName = personalCard?.cardNo,
                notificationEnabled = personalCard?.notificationEnabled == true,
                notificationAmount = personalCard?.notificationAmount.orEmpty(),
            )
        }
        // The first argument tells FamilyCard whether the personal card was shown just above it.
        if (hasFamilyMember(cardSelfUserList)) {
            FamilyCard(
                hasMainMember(cardSelfUserList),
                cards = familyMembers(cardSelfUserList),
            )
        }
    }
}

/**
 * Lays out the header, the held card, the alert content and the footer link in one padded column.
 */
@Composable
fun LordeLioBody(
    cardSelfUserList: List<CardSelfUserInfo>?,
    notificationSettingList: List<NotificationSettings>?,
    mailAddress: String?,
    onPrimaryToggle: (Boolean) -> Unit,
    onSecondaryToggle: (Boolean) -> Unit,
    onNotesClick: () -> Unit = {},
    onCardClick: () -> Unit = {},
    onMailClick: () -> Unit,
    hasAllCard: Boolean,
) {
    // The column has 24.dp of horizontal padding and 32.dp at the top, with no bottom padding.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 32.dp, end = 24.dp),
    ) {
        // The test tag embeds the drawable's resource id, so its text changes whenever resource
        // ids are regenerated.
        HeadArea(
            modifier = Modifier.testTag("headArea_icon_id_${R.drawable.img_overuse_alert}"),
            headIcon = painterResource(R.drawable.img_overuse_alert),
            desContent = stringResource(R.string.lordeLioCommentary),
            linkContent = stringResource(R.string.lordeLioNotes),
            onLinkClick = onNotesClick,
        )

        // The main member's card is shown, otherwise the family member's card.
        val holdingCardName =
            (
                cardSelfUserList?.firstOrNull { it.registrationDivision == MemberType.MAIN_MEMBER }
                    ?: cardSelfUserList?.firstOrNull { it.registrationDivision == MemberType.FAMILY_MEMBER }
            )?.cardName
        // When the list is null or has no main or family member, the held-card row is left out.
        if (holdingCardName != null) {
            // The name comes from the first matching entry in list order, so with two main member
            // entries only the earlier one is shown.
            HoldingCardArea(
                cardType = stringResource(R.string.lordeLioYourCard),
                cardNo = holdingCardName,
                padding = 32.dp,
            )
        }
        // The let returns notificationSettingList unchanged, so cardSelfUserList does not affect
        // this value.
        ZenroVan(
            notificationSettingList = cardSelfUserList.let { notificationSettingList },
            cardSelfUserList = cardSelfUserList,
            mailAddress = mailAddress,
            hasAllCard = hasAllCard,
            onPrimaryToggle = onPrimaryToggle,
            onSecondaryToggle = onSecondaryToggle,
            onChangeMailAddress = onMailClick,
        )
        // onCardClick is connected in LordeLioScreen to ZenroVanChangeLauncher, which is given
        // activityLauncher, so a successful return from that screen sends UpdateSafetySetting. The
        // two leading true values are positional arguments of footArea.
        footArea(
            true,
            true,
            onClick = onCardClick,
            spaceUnder = 32f,
            buttonName = stringResource(R.string.cardUsageNotificationsChange),
        )
    }
}
