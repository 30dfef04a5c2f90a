/*
 * Builds the screen for changing notification settings per card. ZenroVanChangeScreen reads the
 * card and notification lists from the launching intent and hands them to the view model once. It
 * then turns the view model's state into UI, and its effects into error dialogs, scrolling or a
 * returned result. User input flows back as ContentChangeEvent values through callbacks that
 * ZenroVanChangeScaffold passes down to ZenroVan, which picks the sections to show from the state.
 * Sections report their vertical offsets upward, so the screen can scroll to a section header on
 * request through a scroll state it shares with the scaffold.
 */
package app.preview

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.appbar.AppBarScaffold
import app.appbar.applyChangesButton
import app.ui.VerticalSpacer
import app.cardsettings.AccountCardList
import app.cardsettings.PersonalCardSettings
import app.cardsettings.familyCardList
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.NotificationSettings
import app.navigation.finishActivityWithResultSlideOutBottom
import app.textfield.EmptyTextToolbar
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.closeButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.insets.LocalWindowInsets
import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.ZenroVanChangeProcessor.AlertTarget
import kotlin.math.roundToInt
import loadingview.LoadingScreen
import zenrovan.ContentChangeEffect
import zenrovan.ContentChangeEvent
import zenrovan.ContentChangeState
import zenrovan.ViewModelFactoryLocalHolder.LocalLordeLioViewModelFactory
import zenrovan.ZenroVanChangeViewModelContract

/**
 * Every activity call here is null-guarded. With no activity found, the screen still composes, but
 * it sends no InitState, shows no error dialog and cannot close or return a result.
 */
@Composable
fun ZenroVanChangeScreen() {
    val activity = getActivity()

    val factory = LocalLordeLioViewModelFactory.current
    // The view model comes from a factory supplied through a composition local, so the provider
    // wrapping this screen decides which implementation of the contract is used.
    val viewModel: ZenroVanChangeViewModelContract = factory()

    // Each new state value recomposes the screen, and both the scaffold and CloseButtonAction
    // receive the value current at that recomposition.
    val state by viewModel.state.collectAsState()

    val effect = viewModel.effects()

    // Keyed on Unit, so the intent is read and InitState sent once while the screen stays in the
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        val cardSelfUserList = activity?.intent?.getParcelableArrayListExtra<CardSelfUserInfo>(
            "alertContentChangeCardSelfList"
        )

        val safetySettingList = activity?.intent?.getParcelableArrayListExtra<NotificationSettings>(
            "alertContentChangeNotificationList"
        )

        // 本会員カードがあり、家族カードがあるか全カード通知が設定済みの場合にtrue
        val accountCard =
            cardSelfUserList?.firstOrNull { it.registrationDivision == MemberType.ACCOUNT }

        // Example: an ACCOUNT card with notificationEnabled false plus one FAMILY_MEMBER card
        // gives true. An ACCOUNT card alone with notificationEnabled null gives false, because the
        // comparison is with true. No ACCOUNT card at all gives false.
        val isAllCardNotification =
            accountCard != null &&
                (cardSelfUserList.any { it.registrationDivision == MemberType.FAMILY_MEMBER } || accountCard.notificationEnabled == true)

        // If either extra is missing, no event is sent and the view model keeps its starting
        // state; toList turns the ArrayLists into the plain lists the event takes.
        if (cardSelfUserList != null && safetySettingList != null) {
            viewModel.sendEvent(
                ContentChangeEvent.InitState(
                    cardSelfUserList = cardSelfUserList.toList(),
                    notificationSettingList = safetySettingList.toList(),
                    hasAllCard = isAllCardNotification
                )
            )
        }
    }

    // セクションごとのスクロール位置
    val allCardsItemsOffset = remember { mutableStateOf(0f) }
    // Offsets start at 0, so a scroll request for a section that has not been positioned yet
    // scrolls to the top; they are written by the positioned callbacks given to the scaffold.
    val selfCardsItemsOffset = remember { mutableStateOf(0f) }
    val familyCardsItemsOffset = remember { mutableStateOf(0f) }
    // Created here rather than in the scaffold, so the effect handler below animates the same
    // scroll state the scrolling column uses.
    val scrollState = rememberScrollState()

    // One flag object handed to the all-card, self and family sections, so they all see the same
    // value.
    val allCardChecked = remember { mutableStateOf(false) }

    effect.collectInLaunchedEffect { effect ->
        when (effect) {
            is ContentChangeEffect.ShowErrorDialog -> {
                // All three dialog callbacks are no-ops and isOnLoadScreen is false, so none of
                // the dialog's actions changes anything on this screen.
                activity?.showErrorDialog(
                    appError = effect.appError,
                    event = effect.sourceEvent,
                    afterAction = {},
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = NoOpCallback::invoke,
                        actionCancel = NoOpListener::invoke,
                        actionOnTapEvent = NoOpHandler::invoke,
                        isOnLoadScreen = false,
                    )
                )
            }

            is ContentChangeEffect.ScrollToSectionHeader -> {
                // Offsets are floats, but animateScrollTo takes whole pixels, so they are rounded:
                // an offset of 412.6 scrolls to 413. NONE leaves the position unchanged.
                when (effect.scrollToPositionType) {
                    AlertTarget.ALL_POSITION -> {
                        scrollState.animateScrollTo(
                            allCardsItemsOffset.value.roundToInt()
                        )
                    }

                    AlertTarget.MYSELF_POSITION -> {
                        scrollState.animateScrollTo(
                            selfCardsItemsOffset.value.roundToInt()
                        )
                    }

                    AlertTarget.FAMILY_POSITION -> {
                        scrollState.animateScrollTo(
                            familyCardsItemsOffset.value.roundToInt()
                        )
                    }

                    AlertTarget.NONE -> Unit

                }
            }

            is ContentChangeEffect.ReturnTransitionSource -> {
                // The changed setting travels back under the SAFE_SET_CONTENT_CHANGE key, which
                // the calling screen must read with the same key.
                val intent = Intent().apply {
                    this.putExtra(
                        "SAFE_SET_CONTENT_CHANGE",
                        effect.safetySetting
                    )
                }
                // The result is set before finishing so the calling activity receives RESULT_OK
                // with the extra.
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finishActivityWithResultSlideOutBottom()
            }
        }
    }

    val focusManager = LocalFocusManager.current

    // CloseButtonAction is rebuilt with the current state on each recomposition, so a tap checks
    // hasContentChange as it is at that moment.
    AppBarScaffold(
        appBarTitle = stringResource(R.string.safetySettingNotificationsContentChangeTitle),
        showBackButton = false,
        contentTestTag = "overuse_alert_content_change_contents",
        focusManager = focusManager,
        actions = {
            closeButton(
                CloseButtonAction(
                    state = state,
                    focusManager = focusManager,
                    activity = activity
                )::invoke
            )
        },
        content = {

            // Replacing the text toolbar turns off copy/paste menus for the amount fields.
            CompositionLocalProvider(LocalTextToolbar provides EmptyTextToolbar()) {
                // Every edit is forwarded as a ContentChangeEvent; amount callbacks pass the
                // entered text and focus flag through unchanged, and positioned callbacks store
                // the section offsets used by the scroll effect.
                ZenroVanChangeScaffold(
                    state = state,
                    allCardChecked = allCardChecked,
                    scrollState = scrollState,
                    onApply = {
                        viewModel.sendEvent(ContentChangeEvent.Started)
                    },
                    onAllCardCheckedChange = { checked ->
                        viewModel.sendEvent(ContentChangeEvent.AllCardNotificationToggleCheck(checked))
                    },
                    onAllCardNotificationChange = { amount, focus ->
                        viewModel.sendEvent(ContentChangeEvent.AllCardNotificationAmountCheck(amount, focus))
                    },
                    onSelfCardCheckedChange = { checked ->
                        viewModel.sendEvent(ContentChangeEvent.MySelfToggleCheck(checked))
                    },
                    onFamilyCardCheckedChange = { id, checked ->
                        viewModel.sendEvent(ContentChangeEvent.FamilyToggleCheck(id, checked))
                    },
                    onSelfCardNotificationChange = { amount, focus ->
                        viewModel.sendEvent(ContentChangeEvent.MySelfAmountCheck(amount, focus))
                    },
                    onFamilyCardNotificationChange = { cardId, amount, focus ->
                        viewModel.sendEvent(ContentChangeEvent.FamilyAmountCheck(cardId, amount, focus))
                    },
                    onSelfCardsPositioned = { selfCardsItemsOffset.value = it },
                    onFamilyCardsPositioned = { familyCardsItemsOffset.value = it },
                    onAllCardsPositioned = { allCardsItemsOffset.value = it },
                )
            }
        },
    )

    // Shown only while state.isLoading is true.
    LoadingScreen(isLoading = state.isLoading)
}

/**
 * Sections follow a fixed order: the all-card section with a 32dp gap only when hasAllCard, the
 * per-card heading always, then the self and family sections as matching cards exist. Example: a
 * list holding only FAMILY_MEMBER cards shows the heading and the family section, with hasSelfCard
 * false.
 */
@Composable
fun ZenroVan(
    state: ContentChangeState,
    allCardChecked: MutableState<Boolean>,
    onAllCardCheckedChange: (Boolean) -> Unit,
    onAllCardNotificationChange: (String, Boolean) -> Unit,
    onSelfCardCheckedChange: (Boolean) -> Unit,
    onFamilyCardCheckedChange: (String, Boolean) -> Unit,
    onSelfCardNotificationChange: (String, Boolean) -> Unit,
    onFamilyCardNotificationChange: (String, String, Boolean) -> Unit,
    onSelfCardsPositioned: (Float) -> Unit,
    onFamilyCardsPositioned: (Float) -> Unit,
    onAllCardsPositioned: (Float) -> Unit,
) {
    if (state.hasAllCard) {
        // 「すべてのカード」内の通知セクション
        AccountCardList(
            state,
            allCardChecked,
            onAllCardCheckedChange,
            onAllCardNotificationChange,
            onAllCardsPositioned,
        )
        VerticalSpacer(Modifier, 32.dp)
    }

    // 「カードごと」内の通知セクション
    Text(
        text = stringResource(R.string.lordeLioNotificationForEachCard),
        style = IconSize.SIZE_14.textStyle(color = AppColors.deepBlue)
    )

    if (state.cardSelfUserList.any { it.registrationDivision == MemberType.MAIN_MEMBER }) {
        // 「本人カード」セクション
        PersonalCardSettings(
            state,
            onSelfCardCheckedChange,
            onSelfCardNotificationChange,
            allCardChecked,
            onSelfCardsPositioned,
        )
    }
    if (state.cardSelfUserList.any { it.registrationDivision == MemberType.FAMILY_MEMBER }) {
        // 「家族カード」セクション
        val hasSelfCard = state.cardSelfUserList.any { it.registrationDivision == MemberType.MAIN_MEMBER }
        // hasSelfCard repeats the test that decides the self section, so familyCardList knows
        // whether that section appears above it.
        familyCardList(
            hasSelfCard,
            onFamilyCardCheckedChange,
            onFamilyCardNotificationChange,
            state,
            allCardChecked,
            onFamilyCardsPositioned,
        )
    }
}


/**
 * The default scroll state is local, so scrolling to section headers from outside works only when
 * the caller passes its own, as ZenroVanChangeScreen does.
 */
@Composable
fun ZenroVanChangeScaffold(
    state: ContentChangeState,
    allCardChecked: MutableState<Boolean>,
    scrollState: ScrollState = rememberScrollState(),
    onApply: () -> Unit = NoOpAction::invoke,
    onAllCardCheckedChange: (Boolean) -> Unit,
    onAllCardNotificationChange: (String, Boolean) -> Unit,
    onSelfCardCheckedChange: (Boolean) -> Unit,
    onFamilyCardCheckedChange: (String, Boolean) -> Unit,
    onSelfCardNotificationChange: (String, Boolean) -> Unit,
    onFamilyCardNotificationChange: (String, String, Boolean) -> Unit,
    onSelfCardsPositioned: (Float) -> Unit,
    onFamilyCardsPositioned: (Float) -> Unit,
    onAllCardsPositioned: (Float) -> Unit,
) {
    Column {
        // weight(1f) gives the scrolling column all height the apply button leaves free, keeping
        // the button fixed beneath it; scroll is applied before padding, so the padding scrolls
        // with the content.
        Column(
            Modifier
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 28.dp),
        ) {
            ZenroVan(
                state = state,
                allCardChecked = allCardChecked,
                onAllCardCheckedChange = onAllCardCheckedChange,
                onAllCardNotificationChange = onAllCardNotificationChange,
                onSelfCardCheckedChange = onSelfCardCheckedChange,
                onFamilyCardCheckedChange = onFamilyCardCheckedChange,
                onSelfCardNotificationChange = onSelfCardNotificationChange,
                onFamilyCardNotificationChange = onFamilyCardNotificationChange,
                onSelfCardsPositioned = onSelfCardsPositioned,
                onFamilyCardsPositioned = onFamilyCardsPositioned,
                onAllCardsPositioned = onAllCardsPositioned,
            )
        }

        // 変更を適用ボタン(キーボード表示中は非表示にする)
        val isKeyboardOpen = LocalWindowInsets.current.ime.isVisible
        // While the keyboard is visible, the button is left out of the composition entirely.
        // Otherwise it is enabled only when the state reports content changes, so an unchanged
        // form cannot be applied.
        if (!isKeyboardOpen) {
            applyChangesButton(
                onClick = onApply,
                isEnabled = state.hasContentChange,
            )
        }
    }
}
