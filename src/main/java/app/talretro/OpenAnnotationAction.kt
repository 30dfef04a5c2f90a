/*
 * Builds a click handler that opens the annotation activity with a slide-in-bottom transition;
 * with a null activity the click does nothing.
 */
package app.talretro

import android.content.Intent
import app.ui2.NetworkErrorActivity
import app.navigation.startActivitySlideInBottom
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.CardUsageNotificationAnnotationActivity

fun OpenAnnotationAction(
    activity: NetworkErrorActivity?
): () -> Unit = {
    activity?.startActivitySlideInBottom(
        Intent(activity, CardUsageNotificationAnnotationActivity::class.java)
    )
}
