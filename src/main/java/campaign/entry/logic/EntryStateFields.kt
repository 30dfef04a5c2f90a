package campaign.entry.logic

import app.auth.state.Resource
import app.model.CampaignList2

/** The list request, as the processor reads it. */
val EntryState.campaign: Resource<CampaignList2?>?
    get() = campaignList

/** The cancel (release) request, as the processor reads it. */
val EntryState.release: Resource<Unit>?
    get() = campaignCancelList

/** The session request, as the screen's loading overlay reads it. */
val EntryState.entryResult: Resource<Unit>?
    get() = createSession

/** The cancel request, as the screen's loading overlay reads it. */
val EntryState.cancelResult: Resource<Unit>?
    get() = campaignCancelList

/** [EntryState.copy] under the processor's field names. */
fun EntryState.copy(
    campaign: Resource<CampaignList2?>? = campaignList,
    release: Resource<Unit>? = campaignCancelList,
    session: Resource<Unit>? = createSession,
) = EntryState(createSession = session, campaignList = campaign, campaignCancelList = release)

/** The campaign's event code, as the release request takes it. */
val CampaignEvent.UpdateCampaignRelease.campaignId: String
    get() = eventCode

/** The course number, as the release request takes it. */
val CampaignEvent.UpdateCampaignRelease.releaseType: String
    get() = campaignCourseNo

/** The page to open once the session is made. */
val EntryResult.ApiSuccess.destination: String
    get() = webUrl

val EntryResult.ShowDialog.error
    get() = appError

val EntryResult.ShowDialog.retryEvent: CampaignEvent
    get() = sourceEvent

/** True for a failed list request: the screen has nothing to show, so closing the dialog leaves it. */
val EntryResult.ShowDialog.finishOnClose: Boolean
    get() = isReload
