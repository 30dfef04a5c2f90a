/*
 * Holds the immutable point top screen state: the selected tab, four loaded resources that start
 * Empty, and an optional one-time token and login auth.
 */
package app.point

import app.auth.state.Resource
import app.model.CourtesyStatus
import app.model.ExternalSiteOnetimeToken
import app.model.LoginAuth
import app.model.PointBannerInquiryData
import app.model.PointExchangeInquiryData
import app.model.PointInquiryData
import app.ui.Side
import ui.core.MviState

data class PointTopState(
    val selectedTab: Side = Side.LEFT,
    val pointExchangeInquiryData: Resource<PointExchangeInquiryData> = Resource.Empty,
    val pointInquiryData: Resource<PointInquiryData> = Resource.Empty,
    val pointBannerInquiryData: Resource<PointBannerInquiryData> = Resource.Empty,
    val courtesyStatus: Resource<CourtesyStatus> = Resource.Empty,
    val onetimeToken: Resource<ExternalSiteOnetimeToken>? = null,
    val loginAuth: LoginAuth? = null
) : MviState {
    /**
     * True when any of the four inquiry resources is Resource.Failure; onetimeToken and loginAuth
     * are not checked.
     */
    val isLoading: Boolean get() = pointExchangeInquiryData is Resource.Failure || pointInquiryData is Resource.Failure || pointBannerInquiryData is Resource.Failure || courtesyStatus is Resource.Failure
    val isLeftTabSelected: Boolean get() = selectedTab == Side.LEFT
    val isError: Boolean
        get() {
            // Example: four non-Empty, non-Failure resources with a null onetimeToken give false,
            // since null is not Empty; any Empty resource gives true unless some resource is a
            // Failure.
            return ((pointExchangeInquiryData is Resource.Empty) ||
                    (pointInquiryData is Resource.Empty) || (pointBannerInquiryData is Resource.Empty) || courtesyStatus is Resource.Empty || onetimeToken is Resource.Empty) && !isLoading
        }
}
