package app.textfield

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.about.CardSelfUserInfo
import app.about.ContentChangeEffect
import app.about.ContentChangeEvent
import app.about.ContentChangeNotificationSetting
import app.about.ContentChangeSection
import cardnotification.ui.ContentChangeState
import app.about.LocalContentChangeViewModel
import app.appbar.BottomButton
import app.appbar.SafetySettingContentChangeTopAppBar
import app.effect.CollectEffect
import loadingview.LoadingScreen
import ui.core.use
import app.navigation.finishActivitySlideOutBottom
import app.section.CardSelfSettingSection
import app.section.NotificationSettingSection
import app.setting.hasCardSelfSetting
import app.setting.hasNotificationSetting
import app.ui.closeButton
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.insets.LocalWindowInsets
import jp.co.jaldevik.my.R
import kotlin.math.roundToInt

/**
 * Screen for changing notification content. It reads its initial lists from the launching intent
 * and returns the saved setting as the activity result.
 */
@Composable
fun ContentChangeScreen() {
    val activity = getActivity()

    val viewModel = LocalContentChangeViewModel.current()

    val (state, effectFlow, dispatch) = use(viewModel)

    // The lists handed over through the intent are applied until the state is initialized.
    if (!state.isInitialized) {
        val cardSelfList = activity?.intent
            ?.getParcelableArrayListExtra<CardSelfUserInfo>("notificationContentChangeCardSelfList")

        val notificationList = activity?.intent
            ?.getParcelableArrayListExtra<ContentChangeNotificationSetting.NotificationSetting>(
                "notificationContentChangeNotificationList"
            )

        // Both extras must be present. If either is missing, no InitState is dispatched and the
        // state stays uninitialized, so this check runs again on every recomposition.
        if (cardSelfList != null && notificationList != null) {
            dispatch(
                ContentChangeEvent.InitState(
                    cardSelfList.toList(),
                    notificationList.toList(),
                )
            )
        }
    }

    // These hold the y positions reported by the section position callbacks. ScrollToSection
    // scrolls to them, so until layout reports a value they stay 0 and the scroll goes to the top.
    val appbarHeight = remember { mutableStateOf(0f) }
    val bottomHeight = remember { mutableStateOf(0f) }

    val scrollState = rememberScrollState()

    // This is set by the all-card and notification toggles only. It is passed down to the
    // sections, and individual card, type and amount changes leave it untouched.
    val isEdited = remember { mutableStateOf(false) }

    CollectEffect(effectFlow) { effect ->
        when (effect) {
            is ContentChangeEffect.SaveCompleted -> {
                // The result must be set before finishing so that the caller receives RESULT_OK
                // with the saved setting under "SAFE_SET_CONTENT_CHANGE".
                val intent = Intent().putExtra("SAFE_SET_CONTENT_CHANGE", effect.setting)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finishActivitySlideOutBottom()
            }

            is ContentChangeEffect.ScrollToSection -> when (effect.section) {
                // The card section's own reported position is used as the target, which lines its
                // top up with the top of the scrolled content.
                ContentChangeSection.CARD_SELF ->
                    scrollState.animateScrollTo(appbarHeight.value.roundToInt())

                // The notification section's reported position is used in the same way. Its value
                // is stored in bottomHeight.
                ContentChangeSection.NOTIFICATION ->
                    scrollState.animateScrollTo(bottomHeight.value.roundToInt())

                else -> Unit
            }

            is ContentChangeEffect.ShowError -> activity?.showErrorDialog(
                effect.error,
                effect.errorCode,
                onClose = NoOpActionOne,
                settings = NetworkErrorDialogSettings(
                    NoOpActionTwo,
                    NoOpActionThree,
                    onDismiss = NoOpActionFour,
                    isCancelable = false,
                ),
            )
        }
    }

    val focusManager = LocalFocusManager.current

    val title = stringResource(R.string.safetySettingNotificationsContentChangeTitle)

    // CloseConfirmAction captures the current state, so a new instance is built on each
    // recomposition, and the close button always checks the latest hasContentChange.
    SafetySettingContentChangeTopAppBar(
        title = title,
        showNavigationIcon = false,
        screenName = "card_usage_notification_content_change_screen",
        focusManager = focusManager,
        topBar = { closeButton(CloseConfirmAction(state, focusManager, activity)) },
        body = {
            ContentChangeBody(
                onCardSelfAllCheckedChange = remember(isEdited, dispatch) {
                    { checked: Boolean ->
                        isEdited.value = true
                        dispatch(ContentChangeEvent.ChangeAllCardSelf(checked))
                    }
                },
                onNotificationCheckedChange = remember(isEdited, dispatch) {
                    { setting: ContentChangeNotificationSetting.NotificationSetting, checked: Boolean ->
                        isEdited.value = true
                        dispatch(ContentChangeEvent.ChangeNotification(setting, checked))
                    }
                },
                onSaveClick = remember(dispatch) {
                    { dispatch(ContentChangeEvent.Save) }
                },
                onCardSelfCheckedChange = remember(dispatch) {
                    { card: CardSelfUserInfo, checked: Boolean ->
                        dispatch(ContentChangeEvent.ChangeCardSelf(card, checked))
                    }
                },
                onNotificationTypeChange = remember(dispatch) {
                    { setting: ContentChangeNotificationSetting.NotificationSetting, index: Int, checked: Boolean ->
                        dispatch(ContentChangeEvent.ChangeNotificationType(setting, index, checked))
                    }
                },
                onCardSelfHelpClick = {
                    if (activity != null) {
                        dispatch(ContentChangeEvent.ClickCardSelfHelp)
                    }
                },
                onCardSelfClick = remember(dispatch) {
                    { card: CardSelfUserInfo ->
                        dispatch(ContentChangeEvent.SelectCardSelf(card))
                    }
                },
                onNotificationAmountChange = remember(dispatch) {
                    { setting: ContentChangeNotificationSetting.NotificationSetting, amount: String ->
                        dispatch(ContentChangeEvent.ChangeNotificationAmount(setting, amount))
                    }
                },
                onCardSelfSectionPositioned = remember(appbarHeight) {
                    { y: Float -> appbarHeight.value = y }
                },
                onNotificationSectionPositioned = remember(bottomHeight) {
                    { y: Float -> bottomHeight.value = y }
                },
                state = state,
                isEdited = isEdited,
                scrollState = scrollState,
            )
        },
    )

    LoadingScreen(state.isLoading)
}

/**
 * Lays out the scrollable sections above the save button. The button stays outside the scroll so
 * it is always pinned at the bottom.
 */
@Composable
fun ContentChangeBody(
    onCardSelfAllCheckedChange: (Boolean) -> Unit,
    onNotificationCheckedChange: (ContentChangeNotificationSetting.NotificationSetting, Boolean) -> Unit,
    onSaveClick: () -> Unit = {},
    onCardSelfCheckedChange: (CardSelfUserInfo, Boolean) -> Unit,
    onNotificationTypeChange: (ContentChangeNotificationSetting.NotificationSetting, Int, Boolean) -> Unit,
    onCardSelfHelpClick: () -> Unit,
    onCardSelfClick: (CardSelfUserInfo) -> Unit,
    onNotificationAmountChange: (ContentChangeNotificationSetting.NotificationSetting, String) -> Unit,
    onCardSelfSectionPositioned: (Float) -> Unit,
    onNotificationSectionPositioned: (Float) -> Unit,
    state: ContentChangeState,
    isEdited: MutableState<Boolean>,
    scrollState: ScrollState = rememberScrollState(),
) {
    Column {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 28.dp)
        ) {
            // Replacing the text toolbar turns off copy/paste menus for every text field in the
            // sections.
            CompositionLocalProvider(LocalTextToolbar provides DisabledTextToolbar()) {
                ContentChangeSections(
                    onCardSelfAllCheckedChange,
                    onNotificationCheckedChange,
                    onCardSelfCheckedChange,
                    onNotificationTypeChange,
                    onCardSelfHelpClick,
                    onCardSelfClick,
                    onNotificationAmountChange,
                    state,
                    isEdited,
                    onCardSelfSectionPositioned,
                    onNotificationSectionPositioned,
                )
            }
        }
        // The bottom button is hidden while the keyboard is shown.
        if (!LocalWindowInsets.current.ime.isVisible) {
            // The save button is enabled only when the state reports a content change.
            BottomButton(onSaveClick, state.hasContentChange)
        }
    }
}

/**
 * Shows each section only if the setting type includes it. With neither type, nothing is rendered.
 */
@Composable
fun ContentChangeSections(
    onCardSelfAllCheckedChange: (Boolean) -> Unit,
    onNotificationCheckedChange: (ContentChangeNotificationSetting.NotificationSetting, Boolean) -> Unit,
    onCardSelfCheckedChange: (CardSelfUserInfo, Boolean) -> Unit,
    onNotificationTypeChange: (ContentChangeNotificationSetting.NotificationSetting, Int, Boolean) -> Unit,
    onCardSelfHelpClick: () -> Unit,
    onCardSelfClick: (CardSelfUserInfo) -> Unit,
    onNotificationAmountChange: (ContentChangeNotificationSetting.NotificationSetting, String) -> Unit,
    state: ContentChangeState,
    isEdited: MutableState<Boolean>,
    onCardSelfSectionPositioned: (Float) -> Unit,
    onNotificationSectionPositioned: (Float) -> Unit,
) {
    val hasCardSelfSetting = state.settingType.hasCardSelfSetting()
    if (hasCardSelfSetting) {
        CardSelfSettingSection(
            state,
            isEdited,
            onCardSelfAllCheckedChange,
            onCardSelfCheckedChange,
            onCardSelfClick,
            onCardSelfHelpClick,
            onCardSelfSectionPositioned,
        )
    }

    if (state.settingType.hasNotificationSetting()) {
        // The gap is added only when a card section sits above. This stops a leading space when
        // only notifications are shown.
        if (hasCardSelfSetting) {
            Spacer(Modifier.height(24.dp))
        }
        NotificationSettingSection(
            state,
            isEdited,
            onNotificationCheckedChange,
            onNotificationTypeChange,
            onNotificationAmountChange,
            onNotificationSectionPositioned,
        )
    }
}
