/*
 * Icon resource and channel ID used for Marketing Cloud notifications.
 */
package app.marketing

data class SFMarketingCloudNotificationParam(val iconResId: Int, val channelId: String)
