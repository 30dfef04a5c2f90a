/*
 * Declares a holder of campaign-screen data kept in ValueSlot containers: launch and login data,
 * the API session, the category choice, campaign sets, flags and API results. The two clear
 * functions are its only operations. One empties every slot and the other empties a narrower set,
 * so callers reset this data through them rather than slot by slot.
 */
package app.campaign.flows

import app.di.wrap.ValueSlot
import app.model.AccountDataInquiry2
import app.model.AppLaunch
import app.model.CampaignList2
import app.model.DeviceInfoSource
import app.model.EmergencyInfoHistory
import app.model.LoginAuth
import app.model.PointInquiryData
import app.model.UserTrackingInfo
import app.model.WebFinanceMenuSettings

interface CampaignTopFlows {

    fun clearAll()
    fun clearSelection()
    val campaignInquiry: ValueSlot<AppLaunch>
    val dealReadInfo: ValueSlot<LoginAuth>
    val campaignApiSession: ValueSlot<UserTrackingInfo>
    val selectedCategoryName: ValueSlot<String>
    val selectCategory: ValueSlot<String>
    val refreshFlag: ValueSlot<Boolean>
    val campaignTopState: ValueSlot<AccountDataInquiry2>
    val executionCampaigns: ValueSlot<Set<DeviceInfoSource>>
    val sortedCampaigns: ValueSlot<Set<DeviceInfoSource>>
    val unreadInfo: ValueSlot<WebFinanceMenuSettings>
    val networkError: ValueSlot<PointInquiryData>
    val campaignList: ValueSlot<CampaignList2>
    val trackingFlag: ValueSlot<Boolean>
    val sessionFlag: ValueSlot<Boolean>
    val loadingFlag: ValueSlot<Boolean>
    val campaignApiResult: ValueSlot<EmergencyInfoHistory>
}
