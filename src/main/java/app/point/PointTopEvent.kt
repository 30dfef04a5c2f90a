/*
 * Lists the events the point top screen sends to its store, each also an AuthStoreEvent; the
 * data-carrying ones hold the tapped URL or tab.
 */
package app.point

import app.ui.Side
import ui.core.AuthStoreEvent

sealed class PointTopEvent : AuthStoreEvent {
    /**
     * isHomePointAreaTapped defaults to false, so only the home point area entry needs to set it.
     */
    data class Initialize(
        val analysisRequired: Boolean,
        val isRefreshScreen: Boolean,
        val isHomePointAreaTapped: Boolean = false
    ) : PointTopEvent()
    object Reload : PointTopEvent()
    data class PointTabTapped(val selectedTab: Side, val sendTrack: Boolean) : PointTopEvent()
    data class BrireViaTopLinkTapped(val webUrl: String) : PointTopEvent()
    data class BrireViaShopItemTapped(val webUrl: String) : PointTopEvent()
    data class WebViewLinkWithCallApiTapped(val webUrl: String, val pointExchange: Boolean) : PointTopEvent()
    data class SeltaNorShopLinkTapped(val webUrl: String) : PointTopEvent()
    object Back : PointTopEvent()
}
