/*
 * Builds a click handler that, given a non-null activity, opens CardUsageNotificationActivity with
 * the slide-in-right transition; with a null activity the handler does nothing.
 */
package app.settings

import android.content.Intent
import app.navigation.startActivitySlideInRight
import app.ui2.BaseActivity
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.CardUsageNotificationActivity

typealias CardUsageNotificationClick = () -> Unit

fun CardUsageNotificationClick(context: BaseActivity?): CardUsageNotificationClick = {
    context?.let {
        context.startActivitySlideInRight(
            Intent(context, CardUsageNotificationActivity::class.java)
        )
    }
}
