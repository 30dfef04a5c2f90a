/*
 * Fixes each screen's section and page code through the constructor, overriding the base
 * siteSection and title. Because code and pageId stay null, the state name is the section up to
 * its last colon, then a colon and the title. Settings adds a nested sealed level fixed to the
 * login section.
 */
package app.model

/**
 * Analytics screen states of the screens that have no numbered object of their own. Their page
 * codes are numbers that no numbered object uses.
 */
sealed class AnalyticsScreen(
    override val siteSection: String,
    override val title: String
) : AbstractSectionBadge() {

    /**
     * Reports "jp:my.example_sp_N:115227214" as its state name, with the whole HOME string as the
     * sitesection entry.
     */
    object HomeA : AnalyticsScreen(HOME, "115227214")

    object HomeB : AnalyticsScreen(HOME, "115227216")

    object LoanUserHome : AnalyticsScreen(HOME, "115227237")

    // The withdrawal-user home: the numbered home page nothing else reports.
    typealias WithdrawalHome = ServiceType.Service238

    object PaymentHistory : AnalyticsScreen(USAGE, "115227293")

    object PaymentDetailsAnnotation : AnalyticsScreen(USAGE, "115227294")

    object AboutRevolvingPaymentAndOther : AnalyticsScreen(USAGE, "115227295")

    object SkipPaymentUsage : AnalyticsScreen(USAGE, "115227296")

    object BonusPaymentReport : AnalyticsScreen(USAGE, "115227376")

    object SkipPaymentReport : AnalyticsScreen(USAGE, "115227377")

    object LatestUsageReport : AnalyticsScreen(USAGE, "115227378")

    object DbFiltering : AnalyticsScreen(USAGE, "115227379")

    object MqFiltering : AnalyticsScreen(USAGE, "115227380")

    object EkycRetryAvailableError : AnalyticsScreen(LOGIN_AUTH, "115227362")

    object EkycRetryUnavailableError : AnalyticsScreen(LOGIN_AUTH, "115227371")

    object EkycOperatorContactError : AnalyticsScreen(LOGIN_AUTH, "115227372")

    /**
     * Login settings screens.
     */
    sealed class Settings(title: String) : AnalyticsScreen(LOGIN_AUTH, title) {
        object LOGIN : Settings("115227373")

        object EASY_LOGIN : Settings("115227374")
    }

    /**
     * Only the part of each string before its last colon reaches the state name, but the full
     * string is sent as the sitesection entry.
     */
    private companion object {
        const val HOME = "jp:my.example_sp_N:ホーム"
        const val USAGE = "jp:my.jcb_sp_N:利用明細(利用可能額含む)"
        const val LOGIN_AUTH = "jp:my.jcb_sp_N:ログイン認証"
    }
}
