/*
 * Builds a click handler that opens the regarding activity with a slide-in-bottom transition; it
 * does nothing when activity is null.
 */
package app.talretro

import android.content.Intent
import app.ui2.NetworkErrorActivity
import app.navigation.startActivitySlideInBottom
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.CardUsageNotificationRegardingActivity

fun OpenRegardingAction(
    activity: NetworkErrorActivity?
): () -> Unit = {
    activity?.startActivitySlideInBottom(
        Intent(activity, CardUsageNotificationRegardingActivity::class.java)
    )
}
