/*
 * Renders the card usage notification settings screen and routes every user action to a store as
 * an Event. CardUsageNotificationScreen obtains the store, collects its state to feed
 * CardUsageNotificationContent, and turns one-shot effects into dialogs; toggles, clicks and
 * activity results all go through store.sendEvent. CardUsageNotificationContent and
 * NotificationSettingArea only lay out data and callbacks handed to them and hold no state of
 * their own. Two result launchers bring control back: one from the content change screen, one from
 * the OS notification settings page.
 */
package app.talretro

import android.app.Activity
import android.content.Intent
import android.provider.Settings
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
import app.appbar.HoldingCardArea
import app.appbar.ScrollableAppBarScaffold
import app.appbar.footArea
import app.cards.FamilyCard
import app.model.familyMembers
import app.model.hasMainMember
import app.appbar.NotificationSettingsContent
import app.auth.state.Resource
import app.cardusage.notification.Effect
import app.cardusage.notification.Event
import app.cardusage.notification.CardUsageLocalHolder.localViewModelFactory
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.NotificationSettings
import app.model.SafetySetting
import app.navigation.finishActivitySlideOutBottom
import app.navigation.launchForResultSlideInBottom
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.ErrorScreen
import app.ui.questionButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen

/**
 * The activity may be null; dialogs, navigation and launches sit behind safe calls, so with no
 * activity they do nothing.
 */
@Composable
fun CardUsageNotificationScreen() {
    val activity = getActivity()
    val store = localViewModelFactory.current()
    // Callbacks built below capture this lambda rather than the store, so AppSettingToggle,
    // MailSettingToggle and the action builders depend only on Event.
    val dispatch: (Event) -> Unit = { store.sendEvent(it) }

    // collectAsState makes each new state value recompose the screen; reading .value once gives
    // every block below the same snapshot.
    val state = store.state.collectAsState().value

    // Effects are one-shot signals handled in collectInLaunchedEffect below, not read from state.
    val effects = store.effects()

    // Initialize activity launchers
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        // The content change screen returns the updated safety setting on success
        if (result.resultCode == Activity.RESULT_OK) {
            // The extra key must match the one the content change screen writes; a missing extra
            // or any other result code leaves state untouched.
            result.data?.getParcelableExtra<SafetySetting>("SAFE_SET_CONTENT_CHANGE")?.let { safetySetting ->
                dispatch(Event.UpdateSafetySetting(safetySetting))
                // Sent after UpdateSafetySetting; a null notificationSettingList becomes an empty
                // list, so the event always carries a list.
                dispatch(Event.ShowOsPushNotification(safetySetting.notificationSettingList ?: emptyList()))
            }
        }
    }
    val settingLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // Runs for any result code, cancel included, so returning from the OS settings page always
        // dispatches Initialize(false) again and picks up a permission change made there.
        dispatch(Event.Initialize(false))
    }

    // Handle Effects
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is Effect.ShowPushNotificationPrompt -> activity?.run {
                // The dialog is built by ErrorDialogs and shown on the activity; with a null
                // activity the effect is dropped.
                showDialog(alertDialog = ErrorDialogs.showPushNotificationOffDialog(this))
            }
            is Effect.ShowErrorDialog -> activity?.apply {
                // An error caused by Initialize counts as an initial-load failure, so
                // isOnLoadScreen is true; actionOnLoadScreen dispatches Initialize(false) through
                // SettingDisabledAction, while the other callbacks are no-ops.
                val isInitialLoad = effect.sourceEvent is Event.Initialize
                this.showErrorDialog(
                    appError = effect.appError,
                    event = effect.sourceEvent,
                    afterAction = NoOpAction(),
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = SettingDisabledAction(dispatch),
                        actionCancel = NoOpCallback(),
                        actionOnTapEvent = NoOpHandler(),
                        isOnLoadScreen = isInitialLoad,
                    )
                )
            }
        }
    }

    // Back closes the activity with a slide-out-bottom transition; the question button opens the
    // annotation screen.
    ScrollableAppBarScaffold(
        appBarTitle = stringResource(R.string.cardUsageNotificationTitle),
        showBackButton = true,
        contentTestTag = "card_usage_notification_screen",
        onBackClick = { activity?.finishActivitySlideOutBottom() },
        actions = {
            questionButton(onClick = OpenAnnotationAction(activity))
        },
    ) {
        // OpenContentChangeAction is rebuilt on each recomposition, so a click uses the state of
        // the latest composition.
        CardUsageNotificationContent(
            cardSelfUserList = state.cardSelfUserList,
            notificationSettingsList = state.notificationSettingsList,
            mailAddress = state.mailAddress,
            onAppToggle = remember(dispatch) { AppSettingToggle(dispatch) },
            onMailToggle = remember(dispatch) { MailSettingToggle(dispatch) },
            onRegardingClick = OpenRegardingAction(activity),
            onContentChangeClick = OpenContentChangeAction(activity, state, launcher, dispatch),
            onOsSettingClick = {
                activity?.let {
                    // EXTRA_APP_PACKAGE names this app's own package so the OS opens its
                    // notification page; the result returns through settingLauncher.
                    it.launchForResultSlideInBottom(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName),
                        settingLauncher
                    )
                }
            },
        )
    }

    // Shown only while getSafetySettingStatus is Resource.Empty; any other status, errors
    // included, hides it.
    LoadingScreen(
        isLoading = state.getSafetySettingStatus is Resource.Empty,
    )
    // A second overlay driven by isTransparentLoading with fade-out; being drawn after the
    // scaffold, it lies over loaded content.
    LoadingScreen(state.isTransparentLoading, hasFadeOut = true)

    // Error Handling
    ErrorScreen(visible = state.updateSafetySettingStatus is Resource.Error)
}

/**
 * Decides from the data alone whether the toggle block and the per-card section appear; a null
 * card list affects the two blocks differently.
 */
@Composable
fun NotificationSettingArea(
    notificationSettingsList: List<NotificationSettings>?,
    cardSelfUserList: List<CardSelfUserInfo>?,
    mailAddress: String?,
    onAppToggle: (Boolean) -> Unit,
    onMailToggle: (Boolean) -> Unit,
    onOsSettingClick: () -> Unit,
) {
    // Null, empty or all-disabled lists count as all off; settings with notificationEnabled false
    // and false give true, while one true gives false.
    val isAllNotificationOff = notificationSettingsList.isNullOrEmpty() || notificationSettingsList.none { it.notificationEnabled }
    // A null card list makes this false, keeping the toggles visible; an empty list makes all()
    // true. "" and "0" both count as unset, so amounts "0" and null give true, while "5000" gives
    // false.
    val isNoAmountSet = cardSelfUserList != null &&
        cardSelfUserList.all { it.notificationAmount.isNullOrEmpty() || it.notificationAmount == "0" }

    // The toggles are hidden only when every notification is off and no card has an amount set
    if (!(isAllNotificationOff && isNoAmountSet)) {
        NotificationSettingsContent(notificationSettingsList, mailAddress, onOsSettingClick, onAppToggle, onMailToggle, null)
    }

    // The heading and card blocks appear whenever the card list is non-null, even when it is
    // empty.
    if (cardSelfUserList != null) {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.cardUsageNotificationContents),
            modifier = Modifier.testTag("card_usage_notification_content"),
            style = IconSize.SIZE_16.toTextStyle(color = AppColors.textColor),
        )
        // The same flag goes to FamilyCard, so it receives whether the personal card was drawn
        // above it.
        val showPersonalCard = hasMainMember(cardSelfUserList)
        if (showPersonalCard) {
            PersonalCardScreen(cardSelfUserList)
        }
        val familyCardList = familyMembers(cardSelfUserList)
        if (familyCardList.isNotEmpty()) {
            FamilyCard(showPersonalCard, familyCardList)
        }
    }
}

/**
 * Stateless layout: every value and callback comes from the caller; onRegardingClick and
 * onContentChangeClick default to doing nothing.
 */
@Composable
fun CardUsageNotificationContent(
    cardSelfUserList: List<CardSelfUserInfo>?,
    notificationSettingsList: List<NotificationSettings>?,
    mailAddress: String?,
    onAppToggle: (Boolean) -> Unit,
    onMailToggle: (Boolean) -> Unit,
    onRegardingClick: () -> Unit = {},
    onContentChangeClick: () -> Unit = {},
    onOsSettingClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
    ) {
        HeadArea(
            headIcon = painterResource(R.drawable.img_card_usage_notification),
            desContent = stringResource(R.string.cardUsageNotificationCommentary),
            linkContent = stringResource(R.string.cardUsageNotificationNotes),
            onLinkClick = onRegardingClick,
        )

        // The main member's card is shown, otherwise the first family member's card
        val cardName = (cardSelfUserList?.firstOrNull { it.registrationDivision == MemberType.MAIN_MEMBER }
            ?: cardSelfUserList?.firstOrNull { it.registrationDivision == MemberType.FAMILY_MEMBER })?.cardName
        // cardName is null when the list is null or holds no main or family member, and the
        // held-card row is then omitted.
        if (cardName != null) {
            HoldingCardArea(stringResource(R.string.cardUsageNotificationYourCard), cardName, 32.dp)
        }

        NotificationSettingArea(
            notificationSettingsList,
            cardSelfUserList,
            mailAddress,
            onAppToggle,
            onMailToggle,
            onOsSettingClick,
        )

        // The footer's button carries onContentChangeClick, which opens the content change screen
        // when the caller passes OpenContentChangeAction.
        footArea(
            true,
            true,
            onContentChangeClick,
            32f,
            stringResource(R.string.cardUsageNotificationsChange),
        )
    }
}
