/*
 * Fetches campaign data from the remote API, converts the raw response into app model lists, and
 * keeps the latest converted list in a shared cache slot. Inquiry calls hold the mutex across both
 * the cache read and any network fetch. Concurrent callers therefore wait instead of fetching in
 * parallel, and a caller that arrives after a fetch sees the newly cached value. The release call
 * and the session call report only success or failure, drop any response body, and never touch the
 * cache.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.unit
import app.di.wrap.ValueSlot
import repository.RemoteFeed
import app.pribetra.JdepApi
import app.model.AppliedCampaign
import app.model.Campaign
import app.model.CampaignList2
import app.model.UpdateCampaignRelease
import jp.co.jaldevik.my.data.api.jdep.models.request.CampaignReleaseRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.fromRawData
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CampaignRepositoryImpl(
    private val client: JdepApi,
    private val campaignCache: ValueSlot<CampaignList2?>,
    private val mutex: Mutex,
) : RemoteFeed {

    /**
     * The request carries only the event code and course number from the release, and unit()
     * reduces the response to Unit, so callers learn only whether the call succeeded.
     */
    override suspend fun updateCampaignRelease(release: UpdateCampaignRelease): Resource<Unit> =
        client.campaignRelease(
            CampaignReleaseRequest(
                eventCode = release.eventCode,
                campaignCourseNo = release.campaignCourseNo,
            )
        ).map { it.unit() }

    /**
     * The fetched value is passed to campaignCache.set through tap, so a later non-forced call can
     * answer from memory. A cached null counts as missing and triggers another fetch.
     */
    override suspend fun getCampaignInquiry(forceRefresh: Boolean): Resource<CampaignList2?> = mutex.withLock {
        // Serve the cached list unless a refresh is forced; otherwise fetch and store the result
        campaignCache.get()
            ?.takeIf { !forceRefresh }
            ?.let { Resource.Success(it) }
            ?: client.campaignInquiry().mapFlat {
                // A null resultData makes the conversion yield null instead of a list. A null
                // campaignList or appliedCampaignList likewise leaves that field null rather than
                // empty.
                it?.resultData?.let {
                    // Categories are flattened into one list; each campaign keeps its category
                    // name and the category's position as its sort index.
                    CampaignList2(
                        campaigns = it.campaignList?.flatMapIndexed { index, campaignList ->
                            return@flatMapIndexed campaignList.campaignCategoryList.map { campaignCategoryList ->
                                Campaign(
                                    campaignCategoryName = campaignList.campaignCategoryName,
                                    campaignName = campaignCategoryList.campaignName,
                                    mainPrise = campaignCategoryList.mainPrise,
                                    campaignTermStartDate = campaignCategoryList.campaignTermStartDate,
                                    campaignTermEndDate = campaignCategoryList.campaignTermEndDate,
                                    thumbnailImageUrl = campaignCategoryList.thumbnailImageUrl,
                                    campaignDetailLinkUrl = campaignCategoryList.campaignDetailLinkUrl,
                                    externalBrowserDisplaySign = campaignCategoryList.externalBrowserDisplaySign.toExternalBrowserDisplaySign(),
                                    newDisplayTargetSign = campaignCategoryList.newDisplayTargetSign,
                                    pickUpTargetSign = campaignCategoryList.pickUpTargetSign,
                                    pickUpImageUrl = campaignCategoryList.pickUpImageUrl,
                                    campaignApplySign = campaignCategoryList.campaignApplySign.fromRawData(),
                                    eventCode = campaignCategoryList.eventCode,
                                    sortIndex = index,
                                    copyrightWords = campaignCategoryList.copyrightWords
                                )
                            }
                        },
                        appliedCampaigns = it.appliedCampaignList?.map {
                            // The situation class and browser sign arrive as raw values and are
                            // converted here, while every other field is copied unchanged.
                            AppliedCampaign(
                                campaignSituationClass = it.campaignSituationClass.toCampaignApplicationStatus(),
                                campaignName = it.campaignName,
                                applyCourseName = it.applyCourseName,
                                campaignTermStartDate = it.campaignTermStartDate,
                                campaignTermEndDate = it.campaignTermEndDate,
                                lotteryResultGuideTermStartDate = it.lotteryResultGuideTermStartDate,
                                lotteryResultGuideTermEndDate = it.lotteryResultGuideTermEndDate,
                                thumbnailImageUrl = it.thumbnailImageUrl,
                                campaignDetailLinkUrl = it.campaignDetailLinkUrl,
                                externalBrowserDisplaySign = it.externalBrowserDisplaySign.toExternalBrowserDisplaySign(),
                                applyCancelEnableSign = it.applyCancelEnableSign,
                                eventCode = it.eventCode,
                                campaignCourseNo = it.campaignCourseNo,
                                winningComment = it.winningComment
                            )
                        },
                        campaignBadgeDisplaySign = it.campaignBadgeDisplaySign
                    )
                }
            }
                .tap { campaignCache.set(it) }
    }

    /**
     * Calls the same inquiry endpoint as getCampaignInquiry but discards the body, skips the mutex
     * and leaves the cache unchanged.
     */
    override suspend fun createCampaignSession(): Resource<Unit> = client.campaignInquiry().map { it.unit() }
}
