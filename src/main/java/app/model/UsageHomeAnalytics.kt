package app.model

/**
 * Analytics screen state of the usage home (the usage tab), in the usage section.
 */
object UsageHomeAnalytics : AnalyticsScreen("jp:my.jcb_sp_N:利用明細(利用可能額含む)", "115227375")
