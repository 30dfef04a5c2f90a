package initializers

import jp.co.jaldevik.my.R
import app.marketing.AuthService
import app.marketing.SFMarketingCloudNotificationParam

/**
 * Passes the launcher icon and the provided [title] to the [notifier].
 */
class NotificationInitializer(
    private val notifier: AuthService,
    private val title: String
) : DownloadDelegate {
    /**
     * Uses the launcher icon as the notification icon, together with the given title.
     */
    override fun initialize() {
        notifier.initialize(SFMarketingCloudNotificationParam(R.mipmap.ic_launcher, title))
    }
}
