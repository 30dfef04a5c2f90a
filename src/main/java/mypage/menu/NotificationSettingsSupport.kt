/*
 * Three function objects, each bound to an optional host activity, that open a notice settings
 * screen with the slide-in-right transition when invoked. Two take their intent from the
 * activity's navigation, and the third builds an explicit intent to NormeVelSettingsActivity.
 */
package mypage.menu

import android.content.Intent
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

// The rows that open the bank-account and abuse-detection notice settings.

/**
 * Opens the next-payment shortage notice setting; does nothing without an activity.
 */
internal class NotificationItem4(private val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        // apply runs with the activity as receiver, so navigation and startActivitySlideInRight
        // are resolved on it. With a null activity the whole call is skipped.
        activity?.apply { startActivitySlideInRight(navigation.nextValteNoNotificationIntent()) }
    }
}

/**
 * Opens the account balance notice setting; does nothing without an activity.
 */
internal class NotificationItem5(private val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply { startActivitySlideInRight(navigation.accountBalanceNotificationIntent()) }
    }
}

/**
 * Opens the abuse detection (NormeVel) setting; does nothing without an activity.
 */
internal class NotificationItem6(private val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        // The explicit intent uses the activity itself as its context.
        activity?.apply {
            startActivitySlideInRight(
                Intent(this, jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.NormeVelSettingsActivity::class.java)
            )
        }
    }
}
