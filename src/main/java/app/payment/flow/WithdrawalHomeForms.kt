package app.payment.flow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.home.cards.PaymentDetails
import app.model.AppServiceData
import app.model.DetailMenuList2
import app.model.DorleRixServiceData
import app.model.LoginAuth
import app.model.LoginCardData
import app.model.ServiceStatus2
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import app.ui2.NetworkErrorDialogSettings

/** The logged-in card, as the withdrawal home reads it. */
internal val LoginAuth.card: LoginCardData
    get() = cardData

/** The notice state of the login, as the withdrawal home reads it. */
internal val LoginAuth.notification: AppServiceData
    get() = appServiceData

/** Whether the login has notices not read yet. */
internal val AppServiceData.hasUnread: Boolean
    get() = hasNewNotification

/** The code payment service of the login, as the withdrawal home reads it. */
internal val LoginAuth.service: DorleRixServiceData
    get() = dorleRixServiceData

/** The registration status of the code payment service. */
internal val DorleRixServiceData.status: ServiceStatus2?
    get() = registrationStatus

/**
 * The error dialog settings of the withdrawal home: [onRetry] runs the failed load again, and
 * [retryable] marks the dialog as raised while loading the screen.
 */
internal fun ErrorDialogOptions(
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    retryable: Boolean,
) = NetworkErrorDialogSettings(
    actionOnLoadScreen = onRetry,
    actionCancel = onCancel,
    actionOnTapEvent = onDismiss,
    isOnLoadScreen = retryable,
)

/**
 * [ItemList] as the withdrawal home calls it, with the corner radius as [cornerRadiusPercent] dp.
 */
@Composable
internal fun ItemList(
    modifier: Modifier = Modifier,
    dividerColor: Color,
    backgroundColor: Color,
    cornerRadiusPercent: Int,
    showBorder: Boolean,
    items: List<CommonShapeListItemContent>,
) = ItemList(
    modifier = modifier,
    dividerColor = dividerColor,
    backgroundColor = backgroundColor,
    cornerRadius = cornerRadiusPercent.toFloat(),
    withShadow = showBorder,
    items = items,
)

/**
 * The home's [PaymentDetails] as the withdrawal home calls it.
 */
@Composable
internal fun PaymentDetails(
    isFirst: Boolean,
    showDivider: Boolean,
    showList: Boolean,
    index: Int,
    item: DetailMenuList2,
    onClick: () -> Unit,
) = PaymentDetails(
    isFirst = isFirst,
    hasNext = showList,
    showDivider = showDivider,
    index = index,
    currentPaymentInfo = item,
    onPaymentListItemClicked = { onClick() },
)
