package cardinfo.screen

import app.auth.state.ServiceError
import app.cardinfo.state.CardInfoState
import app.model.AppServiceData
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import ui.core.AuthStoreEvent

/**
 * The error dialog settings under the names the card info screen gives them: the positive button
 * runs [onPositiveCustom], the negative one [onNegativeCustom], a tap outside [onDismissCustom].
 */
internal fun NetworkErrorDialogSettings(
    onPositiveCustom: () -> Unit,
    onNegativeCustom: () -> Unit,
    onDismissCustom: () -> Unit,
    debugOnlyNotificationEnabled: Boolean,
) = NetworkErrorDialogSettings(
    actionOnLoadScreen = onPositiveCustom,
    actionCancel = onNegativeCustom,
    actionOnTapEvent = onDismissCustom,
    isOnLoadScreen = debugOnlyNotificationEnabled,
)

/**
 * Shows the error dialog for [appError] raised by [sourceEvent].
 */
internal fun NetworkErrorActivity.showErrorDialog(
    appError: ServiceError,
    sourceEvent: AuthStoreEvent?,
    dialogSettings: NetworkErrorDialogSettings,
) = showErrorDialog(appError, sourceEvent, settings = dialogSettings)

/**
 * Whether the class members selection (CMS) badge is shown for the login.
 */
internal val AppServiceData.showCms: Boolean?
    get() = cmsBadgeDisplaySign

/**
 * Whether the card's basic info is shown.
 */
internal val CardInfoState.isCardInfoShown: Boolean
    get() = isCardBasicInfoVisible
