package app.talretro

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.appbar.ScrollableAppBarScaffold
import app.auth.state.ServiceError
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.cards.FamilyCard
import app.cards.PersonalCard
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.NotificationSettings
import app.ui2.NetworkErrorActivity
import loadingview.LoadingScreen
import ui.core.AuthStoreEvent

/*
 * The names the card-usage notification screens call, on the app's own composables and classes.
 */

internal val CardSelfUserInfo.memberType get() = registrationDivision

internal val NotificationSettings.isEnabled get() = notificationEnabled

internal fun hasPersonalCard(cards: List<CardSelfUserInfo>) = cards.any { it.memberType == MemberType.MAIN_MEMBER }

internal fun familyCards(cards: List<CardSelfUserInfo>) = cards.filter { it.memberType == MemberType.FAMILY_MEMBER }

/**
 * The main member's card and its notification amount.
 */
@Composable
internal fun PersonalCardScreen(cards: List<CardSelfUserInfo>) {
    val personalCard = cards.firstOrNull { it.memberType == MemberType.MAIN_MEMBER } ?: return
    PersonalCard(
        personalCard.userName,
        personalCard.cardName,
        personalCard.notificationEnabled == true,
        personalCard.notificationAmount.orEmpty(),
    )
}

@Composable
internal fun FamilyCardScreen(isWide: Boolean, cards: List<CardSelfUserInfo>) = FamilyCard(isWide, cards)

@Composable
internal fun TransparentLoadingScreen(isLoading: Boolean) = LoadingScreen(isLoading, hasFadeOut = true)

@Composable
internal fun ErrorScreen(isVisible: Boolean) = app.ui.ErrorScreen(visible = isVisible)

@Composable
internal fun SafetySettingTopAppBar(
    title: String,
    needGoTop: Boolean,
    accessibilityKey: String,
    onClose: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    showBackButton = needGoTop,
    contentTestTag = accessibilityKey,
    onBackClick = onClose,
    actions = actions,
    content = content,
)

@Composable
internal fun SafetySettingButton(
    shouldShowButton: Boolean,
    shouldShowAnnotation: Boolean,
    onClick: () -> Unit,
    padding: Dp,
    buttonName: String,
) = app.appbar.footArea(shouldShowButton, shouldShowAnnotation, onClick, padding.value, buttonName)

@Composable
internal fun HeadArea(modifier: Modifier = Modifier, image: Painter, commentary: String, notes: String?, onClick: () -> Unit) =
    app.appbar.HeadArea(modifier = modifier, headIcon = image, desContent = commentary, linkContent = notes, onLinkClick = onClick)

/**
 * The error dialog settings under the names this screen gives them: the primary action reloads
 * a failed initial load.
 */
internal fun NetworkErrorDialogSettings(
    alternativePrimaryAction: () -> Unit,
    alternativeOkAction: () -> Unit,
    autoResendAction: () -> Unit,
    openBrowserAction: Boolean,
) = app.ui2.NetworkErrorDialogSettings(
    actionOnLoadScreen = alternativePrimaryAction,
    actionCancel = alternativeOkAction,
    actionOnTapEvent = autoResendAction,
    isOnLoadScreen = openBrowserAction,
)

internal fun NetworkErrorActivity.showErrorDialogDefaults(
    appError: ServiceError,
    sourceEvent: AuthStoreEvent?,
    action: () -> Unit,
    settings: app.ui2.NetworkErrorDialogSettings,
) = showErrorDialog(appError, sourceEvent, afterAction = action, settings = settings)

@Composable
internal fun SafetySettingTopAppBar(
    title: String,
    backgroundColor: Color,
    navigationIconVisibleInOnResume: Boolean,
    screenName: String,
    topBarContent: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    backgroundColor = backgroundColor,
    showBackButton = navigationIconVisibleInOnResume,
    contentTestTag = screenName,
    actions = topBarContent,
    content = content,
)

@Composable
internal fun AppBarScaffoldWithDefaults(
    title: String,
    titleColor: Color,
    backArrow: Boolean,
    screenName: String,
    leftButton: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    backgroundColor = titleColor,
    showBackButton = backArrow,
    contentTestTag = screenName,
    actions = leftButton,
    content = content,
)

internal fun finishActivityWithResultSlideOutBottomDefault(activity: Activity, data: Intent?) =
    activity.finishActivityWithResultSlideOutBottomDefault(data)

@Composable
internal fun AnnotationModalHeadline(text: String, spacing: Dp) = app.ui.AnnotationModalHeadline(text, spacing)

@Composable
internal fun AnnotationModalBody(text: String) = app.ui.AnnotationModalBody(text)

@Composable
internal fun ContentRow(text: String, textSize: Float, textBlack: Boolean) =
    app.appbar.ContentRow(content = text, spacing = textSize, showProgressBadge = textBlack)

@Composable
internal fun ContentRowWithNumber(text: String, number: String, spacing: Float, contentOffset: Float, textBlack: Boolean) =
    app.appbar.ContentRowWithNumber(text, number, spacing, contentOffset, textBlack)

internal val ComposableHolderC get() = CardUsageNotificationScreensComposables
