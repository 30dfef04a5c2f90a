package overuse.alert

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.appbar.ScrollableAppBarScaffold
import app.auth.state.ServiceError
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.NotificationSettings
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import kotlinx.coroutines.flow.Flow
import loadingview.LoadingScreen
import ui.core.AuthStoreEvent

/*
 * The names the overuse-alert screens call, on the app's own composables and classes.
 */

internal typealias PrimaryToggleAction = LordeLioAppToggle
internal typealias SecondaryToggleAction = LordeLioMailToggle
internal typealias OpenNotesAction = LordeLioNotesLauncher
internal typealias OpenSafetySettingAction = ZenroVanChangeLauncher
internal typealias ChangeMailAddressAction = LordeLioSettingsLauncher

internal val CardSelfUserInfo.memberType get() = registrationDivision

internal fun hasMainMember(cards: List<CardSelfUserInfo>) = cards.any { it.memberType == MemberType.MAIN_MEMBER }

internal fun hasFamilyMember(cards: List<CardSelfUserInfo>) = cards.any { it.memberType == MemberType.FAMILY_MEMBER }

internal fun familyMembers(cards: List<CardSelfUserInfo>) = cards.filter { it.memberType == MemberType.FAMILY_MEMBER }

@Composable
internal fun SafetySettingTopAppBar(
    topAppBarTitle: String,
    onSwipeBack: () -> Unit,
    topBarActions: @Composable RowScope.() -> Unit,
    testId: String,
    startContentSpacious: Boolean,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = topAppBarTitle,
    showBackButton = startContentSpacious,
    contentTestTag = testId,
    onBackClick = onSwipeBack,
    actions = topBarActions,
    content = content,
)

@Composable
internal fun <T> CollectEffect(flow: Flow<T>, collector: suspend (T) -> Unit) =
    flow.collectInLaunchedEffect { collector(it) }

@Composable
internal fun showLoading(isLoading: Boolean) = LoadingScreen(isLoading)

@Composable
internal fun showLoadingIndicator(isLoading: Boolean) = LoadingScreen(isLoading, hasFadeOut = true)

@Composable
internal fun ErrorScreen(isVisible: Boolean) = app.ui.ErrorScreen(visible = isVisible)

internal fun NetworkErrorActivity.showDialog(dialog: AlertDialog?) = showDialog(alertDialog = dialog)

/**
 * The dialog asking to allow the app's push notifications in the OS settings.
 */
internal fun ErrorDialogs.companion.create(activity: NetworkErrorActivity): AlertDialog? =
    showPushNotificationOffDialog(activity)

/**
 * The error dialog settings under the names this screen gives them: the primary button reloads a
 * failed load, the restart flag marks a failed initial load.
 */
internal fun NetworkErrorDialogSettings(
    primaryButtonAction: () -> Unit,
    secondaryButtonAction: () -> Unit,
    onDismiss: () -> Unit,
    restartFlag: Boolean,
) = app.ui2.NetworkErrorDialogSettings(
    actionOnLoadScreen = primaryButtonAction,
    actionCancel = secondaryButtonAction,
    actionOnTapEvent = onDismiss,
    isOnLoadScreen = restartFlag,
)

internal fun NetworkErrorActivity.showErrorDialogDefaults(
    appError: ServiceError,
    event: AuthStoreEvent?,
    onClose: () -> Unit,
    networkErrorDialogSettings: app.ui2.NetworkErrorDialogSettings,
) = showErrorDialog(appError, event, afterAction = onClose, settings = networkErrorDialogSettings)

@Composable
internal fun NotificationSettingsContent(
    notificationSettingList: List<NotificationSettings>?,
    mailAddress: String?,
    onChangeMailAddress: () -> Unit,
    onPrimaryToggle: (Boolean) -> Unit,
    onSecondaryToggle: (Boolean) -> Unit,
    textStyle: TextStyle?,
) = app.appbar.NotificationSettingsContent(
    notificationSettings = notificationSettingList,
    mailAddress = mailAddress,
    onMailAddressSettingClick = onChangeMailAddress,
    onAppToggleChange = onPrimaryToggle,
    onMailToggleChange = onSecondaryToggle,
    textStyle = textStyle,
)

@Composable
internal fun LordeLioNotification(isEnable: Boolean, amount: String?) =
    app.cards.LordeLioNotification(showAmount = isEnable, amount = amount.orEmpty())

@Composable
internal fun PersonalCard(cardUserName: String?, cardNo: String?, isEnable: Boolean, amount: String?) =
    app.cards.PersonalCard(userName = cardUserName, cardName = cardNo, notificationEnabled = isEnable, notificationAmount = amount.orEmpty())

@Composable
internal fun FamilyCard(isWide: Boolean, results: List<CardSelfUserInfo>?) = app.cards.FamilyCard(isWide, cards = results)

@Composable
internal fun HeadArea(modifier: Modifier = Modifier, image: Painter, commentary: String, notes: String?, onNotesClick: () -> Unit) =
    app.appbar.HeadArea(modifier = modifier, headIcon = image, desContent = commentary, linkContent = notes, onLinkClick = onNotesClick)

@Composable
internal fun footArea(shouldShowButton: Boolean, shouldShowAnnotation: Boolean, onAlertNotes: () -> Unit, padding: Dp, notes: String) =
    app.appbar.footArea(shouldShowButton, shouldShowAnnotation, onClick = onAlertNotes, spaceUnder = padding.value, buttonName = notes)

@Composable
internal fun SafetySettingTopAppBar(
    screenTitle: String,
    backgroundColor: Color,
    contentFillMaxSize: Boolean,
    navRoute: String,
    navigationIcon: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = screenTitle,
    backgroundColor = backgroundColor,
    showBackButton = contentFillMaxSize,
    contentTestTag = navRoute,
    actions = navigationIcon,
    content = content,
)

internal object ToolbarButtons {
    @Composable
    fun closeButton(onClick: () -> Unit) = app.ui.closeButton(onClick)
}

@Composable
internal fun AnnotationModalHeadline(label: String, topMargin: Dp) = app.ui.AnnotationModalHeadline(label, topMargin)

@Composable
internal fun ContentRow(content: String, topMargin: Dp, isFirst: Boolean) =
    app.appbar.ContentRow(content = content, spacing = topMargin.value, showProgressBadge = isFirst)
