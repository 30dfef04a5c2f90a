/*
 * Starts CardUsageNotificationActivity with a slide-in-from-right transition, using the held
 * NetworkErrorActivity as both intent context and starter; if that activity is null, invoking does
 * nothing.
 */
package app.cardusage2

import android.content.Intent
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.CardUsageNotificationActivity
import kotlin.jvm.internal.Lambda

class NavigateToNotificationAction(
    private val navigator: NetworkErrorActivity?,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val navigator = navigator
        if (navigator != null) {
            val intent = Intent(navigator, CardUsageNotificationActivity::class.java)
            navigator.startActivitySlideInRight(intent)
        }
    }
}
