/*
 * Implements the campaign-screen holder by taking every ValueSlot through the constructor, so
 * whoever builds it decides which slot instances are shared. Five of those slots are private:
 * payment history, the payment details map, courtesy status, the campaign-loaded flag and the
 * reload flag. The interface does not expose them, and only the two clear functions here touch
 * them. clearAll empties all twenty-one slots, and clearSelection empties sixteen.
 */
package app.campaign.flows

import app.di.wrap.ValueSlot
import app.model.AccountDataInquiry2
import app.model.AppLaunch
import app.model.CampaignList2
import app.model.CourtesyStatus
import app.model.DeviceInfoSource
import app.model.EmergencyInfoHistory
import app.model.LoginAuth
import app.model.PaymentDetails
import app.model.PaymentHistory
import app.model.PointInquiryData
import app.model.UserTrackingInfo
import app.model.WebFinanceMenuSettings

/**
 * Private constructor slots are not part of CampaignTopFlows, so outside code cannot reach them
 * through the interface. A new slot has to be added to clearAll, and also to clearSelection if it
 * belongs to the narrower reset.
 */
class CampaignTopFlowsImpl(
    override val campaignInquiry: ValueSlot<AppLaunch>,
    override val dealReadInfo: ValueSlot<LoginAuth>,
    override val campaignApiSession: ValueSlot<UserTrackingInfo>,
    override val selectedCategoryName: ValueSlot<String>,
    override val selectCategory: ValueSlot<String>,
    override val refreshFlag: ValueSlot<Boolean>,
    override val campaignTopState: ValueSlot<AccountDataInquiry2>,
    override val executionCampaigns: ValueSlot<Set<DeviceInfoSource>>,
    override val sortedCampaigns: ValueSlot<Set<DeviceInfoSource>>,
    private val paymentHistory: ValueSlot<PaymentHistory>,
    private val paymentDetailsMap: ValueSlot<Map<String, PaymentDetails>>,
    private val courtesyStatus: ValueSlot<CourtesyStatus>,
    override val unreadInfo: ValueSlot<WebFinanceMenuSettings>,
    override val networkError: ValueSlot<PointInquiryData>,
    override val campaignList: ValueSlot<CampaignList2>,
    override val trackingFlag: ValueSlot<Boolean>,
    private val campaignLoadedFlag: ValueSlot<Boolean>,
    private val reloadFlag: ValueSlot<Boolean>,
    override val sessionFlag: ValueSlot<Boolean>,
    override val loadingFlag: ValueSlot<Boolean>,
    override val campaignApiResult: ValueSlot<EmergencyInfoHistory>,
) : CampaignTopFlows {

    /**
     * Calls clear on each of the twenty-one constructor slots, the five private ones included, so
     * every slot the class holds is reset.
     */
    override fun clearAll() {
        campaignInquiry.clear()
        dealReadInfo.clear()
        campaignApiSession.clear()
        selectedCategoryName.clear()
        selectCategory.clear()
        refreshFlag.clear()
        campaignTopState.clear()
        executionCampaigns.clear()
        sortedCampaigns.clear()
        paymentHistory.clear()
        paymentDetailsMap.clear()
        courtesyStatus.clear()
        unreadInfo.clear()
        networkError.clear()
        campaignList.clear()
        trackingFlag.clear()
        campaignLoadedFlag.clear()
        reloadFlag.clear()
        sessionFlag.clear()
        loadingFlag.clear()
        campaignApiResult.clear()
    }

    // Leaves campaignInquiry, dealReadInfo, campaignApiSession, loadingFlag and campaignApiResult untouched.
    override fun clearSelection() {
        // Resets the category, campaign, flag and payment slots, including all five private ones.
        campaignTopState.clear()
        selectedCategoryName.clear()
        selectCategory.clear()
        refreshFlag.clear()
        executionCampaigns.clear()
        sortedCampaigns.clear()
        paymentHistory.clear()
        paymentDetailsMap.clear()
        courtesyStatus.clear()
        unreadInfo.clear()
        networkError.clear()
        campaignList.clear()
        trackingFlag.clear()
        campaignLoadedFlag.clear()
        reloadFlag.clear()
        sessionFlag.clear()
    }
}
