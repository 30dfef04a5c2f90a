/*
 * All three guides share one private page object, so they report identical analytics.
 */
package app.model

/**
 * Analytics screen states of the available amount guides, in the usage section. No page code of
 * theirs is known, so they report the section with none.
 */
object AvailableAmountAnalytics {

    object AboutAvailableAmount {
        val instance: DeviceInfoSource = UsageSectionPage
    }

    object AboutCashingAvailableAmount {
        val instance: DeviceInfoSource = UsageSectionPage
    }

    object AboutShoppingAvailableAmount {
        val instance: DeviceInfoSource = UsageSectionPage
    }

    /**
     * With no code, page id or title, the state name is "jp:my.jcb_sp_N:" with nothing after the
     * colon.
     */
    private object UsageSectionPage : AbstractSectionBadge() {
        override val siteSection: String
            get() = "jp:my.jcb_sp_N:利用明細(利用可能額含む)"
    }
}
