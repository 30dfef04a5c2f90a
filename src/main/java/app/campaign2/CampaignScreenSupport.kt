package app.campaign2

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.campaign.situationClass
import app.model.AppliedCampaign
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import campaign.entry.logic.CampaignEvent

/**
 * The entry campaign screen's error dialog settings: [onRetry] gets the request that failed, and
 * [finishOnClose] marks a list that could not be read.
 */
internal class EntryErrorDialogSettings(
    val onRetry: (CampaignEvent) -> Unit,
    val onCancel: () -> Unit,
    val onDismiss: () -> Unit,
    val finishOnClose: Boolean,
)

/** Shows the API error dialog for [error]; retry sends [retryEvent] again. */
internal fun NetworkErrorActivity.showEntryErrorDialog(
    error: ServiceError,
    retryEvent: CampaignEvent,
    settings: EntryErrorDialogSettings,
) = showErrorDialog(
    error,
    retryEvent,
    settings = NetworkErrorDialogSettings(
        actionOnLoadScreen = { settings.onRetry(retryEvent) },
        actionCancel = settings.onCancel,
        actionOnTapEvent = settings.onDismiss,
        isOnLoadScreen = settings.finishOnClose,
    ),
)

/** The entry's situation: entered, drawing, won or lost (see [app.model.CampaignStatus]). */
internal val AppliedCampaign.status
    get() = situationClass

/** No request made yet: the screen's requests are null until they start. */
internal val Resource.Companion.Idle: Resource<Nothing>?
    get() = null

internal fun <T> Resource<T>.dataOrNull(): T? = getOrNull()

/** Sends a tracked action of this screen. */
internal fun NetworkErrorActivity.logEvent(actionName: String, contextData: Pair<String, String>) =
    viewModel.analyticsRepository.acceptResult(actionName, contextData)
