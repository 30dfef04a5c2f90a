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
import app.appbar.AppBarScaffold
import app.appbar.applyChangesButton
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.NotificationSettings
import cardnotification.ui.ContentChangeState
import cardnotification.ui.Effect
import cardnotification.ui.Event
import cardnotification.ui.ViewModelFactoryLocal
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic.CardNotificationContentChangeProcessor.PositionType
import loadingview.LoadingScreen
import ui.core.use
import app.navigation.finishActivitySlideOutBottom
import app.ui.closeButton
import app.ui.extensions.collectInLaunchedEffect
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

    val viewModel = ViewModelFactoryLocal.LocalViewModelFactory.current()

    val (state, effectFlow, dispatch) = use(viewModel)

    // The lists handed over through the intent are applied until the state is initialized.
    if (!state.isInitialized) {
        val cardSelfList = activity?.intent
            ?.getParcelableArrayListExtra<CardSelfUserInfo>("notificationContentChangeCardSelfList")

        val notificationList = activity?.intent
            ?.getParcelableArrayListExtra<NotificationSettings>(
                "notificationContentChangeNotificationList"
            )

        // Both extras must be present. If either is missing, no InitState is dispatched and the
        // state stays uninitialized, so this check runs again on every recomposition.
        if (cardSelfList != null && notificationList != null) {
            dispatch(
                Event.InitState(
                    cardSelfList.toList(),
                    notificationList.toList(),
                )
            )
        }
    }

    // These hold the y positions reported by the section position callbacks. ScrollToSectionHeader
    // scrolls to them, so until layout reports a value they stay 0 and the scroll goes to the top.
    val appbarHeight = remember { mutableStateOf(0f) }
    val bottomHeight = remember { mutableStateOf(0f) }

    val scrollState = rememberScrollState()

    // This is cleared by the own and family toggles only. It is passed down to the sections, and
    // amount and timing changes leave it untouched.
    val isEdited = remember { mutableStateOf(false) }

    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            is Effect.ReturnTransitionSource -> {
                // The result must be set before finishing so that the caller receives RESULT_OK
                // with the saved setting under "SAFE_SET_CONTENT_CHANGE".
                val intent = Intent().putExtra("SAFE_SET_CONTENT_CHANGE", effect.safetySetting)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finishActivitySlideOutBottom()
            }

            is Effect.ScrollToSectionHeader -> when (effect.scrollToPositionType) {
                // The own card section's reported position is used as the target, which lines its
                // top up with the top of the scrolled content.
                PositionType.MYSELF_POSITION ->
                    scrollState.animateScrollTo(appbarHeight.value.roundToInt())

                // The family section's reported position is used in the same way. Its value is
                // stored in bottomHeight.
                PositionType.FAMILY_POSITION ->
                    scrollState.animateScrollTo(bottomHeight.value.roundToInt())

                else -> Unit
            }

            is Effect.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                afterAction = NoOpActionOne,
                settings = NetworkErrorDialogSettings(
                    NoOpActionTwo,
                    NoOpActionThree,
                    actionOnTapEvent = NoOpActionFour,
                    isOnLoadScreen = false,
                ),
            )
        }
    }

    val focusManager = LocalFocusManager.current

    val title = stringResource(R.string.safetySettingNotificationsContentChangeTitle)

    // CloseConfirmAction captures the current state, so a new instance is built on each
    // recomposition, and the close button always checks the latest hasContentChange.
    AppBarScaffold(
        appBarTitle = title,
        showBackButton = false,
        contentTestTag = "card_usage_notification_content_change_screen",
        focusManager = focusManager,
        actions = { closeButton(CloseConfirmAction(state, focusManager, activity)) },
        content = {
            ContentChangeBody(
                onMySelfToggleChange = remember(isEdited, dispatch) { HideDialogBooleanAction(isEdited, dispatch) },
                onMySelfAmountChange = remember(dispatch) { AmountChangeAction(dispatch) },
                onApplyClick = remember(dispatch) { EmitFirstEventAction(dispatch) },
                onFamilyToggleChange = remember(isEdited, dispatch) { SerialNumberConfirmAction(isEdited, dispatch) },
                onFamilyAmountChange = remember(dispatch) { UserValueChangeAction(dispatch) },
                onSameSettingClick = ShowSameSettingDialogAction(activity, dispatch),
                onMySelfAlwaysNoticeChange = remember(dispatch) { BooleanEventAction(dispatch) },
                onFamilyAlwaysNoticeChange = remember(dispatch) { UserSerialEventAction(dispatch) },
                onMySelfSectionPositioned = remember(appbarHeight) { FloatStateSetter(appbarHeight) },
                onFamilySectionPositioned = remember(bottomHeight) { SliderValueSetter(bottomHeight) },
                state = state,
                isEdited = isEdited,
                scrollState = scrollState,
            )
        },
    )

    LoadingScreen(state.isLoading)
}

/**
 * Lays out the scrollable sections above the apply button. The button stays outside the scroll so
 * it is always pinned at the bottom.
 */
@Composable
fun ContentChangeBody(
    onMySelfToggleChange: (Boolean) -> Unit,
    onMySelfAmountChange: (String, Boolean) -> Unit,
    onApplyClick: () -> Unit = {},
    onFamilyToggleChange: (String, Boolean) -> Unit,
    onFamilyAmountChange: (String, String, Boolean) -> Unit,
    onSameSettingClick: () -> Unit,
    onMySelfAlwaysNoticeChange: (Boolean) -> Unit,
    onFamilyAlwaysNoticeChange: (String, Boolean) -> Unit,
    onMySelfSectionPositioned: (Float) -> Unit,
    onFamilySectionPositioned: (Float) -> Unit,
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
            CompositionLocalProvider(LocalTextToolbar provides EmptyTextToolbar()) {
                ContentChangeSections(
                    onMySelfToggleChange,
                    onMySelfAmountChange,
                    onFamilyToggleChange,
                    onFamilyAmountChange,
                    onSameSettingClick,
                    onMySelfAlwaysNoticeChange,
                    onFamilyAlwaysNoticeChange,
                    state,
                    isEdited,
                    onMySelfSectionPositioned,
                    onFamilySectionPositioned,
                )
            }
        }
        // The bottom button is hidden while the keyboard is shown.
        if (!LocalWindowInsets.current.ime.isVisible) {
            // The apply button is enabled only when the state reports a content change.
            applyChangesButton(onApplyClick, state.hasContentChange)
        }
    }
}

/**
 * Shows the own card section when the list holds a main member, and the family section when it
 * holds family members. With neither, nothing is rendered.
 */
@Composable
fun ContentChangeSections(
    onMySelfToggleChange: (Boolean) -> Unit,
    onMySelfAmountChange: (String, Boolean) -> Unit,
    onFamilyToggleChange: (String, Boolean) -> Unit,
    onFamilyAmountChange: (String, String, Boolean) -> Unit,
    onSameSettingClick: () -> Unit,
    onMySelfAlwaysNoticeChange: (Boolean) -> Unit,
    onFamilyAlwaysNoticeChange: (String, Boolean) -> Unit,
    state: ContentChangeState,
    isEdited: MutableState<Boolean>,
    onMySelfSectionPositioned: (Float) -> Unit,
    onFamilySectionPositioned: (Float) -> Unit,
) {
    val mySelfCard = state.cardSelfUserList.firstOrNull { it.registrationDivision == MemberType.MAIN_MEMBER }
    val familyCards = state.cardSelfUserList.filter { it.registrationDivision == MemberType.FAMILY_MEMBER }
    if (mySelfCard != null) {
        CardSelfSettingSection(
            mySelfCard,
            state.inputResult.isMySelfAmountInvalid,
            familyCards.isNotEmpty(),
            isEdited,
            onMySelfToggleChange,
            onMySelfAmountChange,
            onMySelfAlwaysNoticeChange,
            onSameSettingClick,
            onMySelfSectionPositioned,
        )
    }

    if (familyCards.isNotEmpty()) {
        // The gap is added only when an own card section sits above. This stops a leading space
        // when only family cards are shown.
        if (mySelfCard != null) {
            Spacer(Modifier.height(24.dp))
        }
        FamilySettingSection(
            familyCards,
            state.inputResult,
            isEdited,
            onFamilyToggleChange,
            onFamilyAmountChange,
            onFamilyAlwaysNoticeChange,
            onFamilySectionPositioned,
        )
    }
}
