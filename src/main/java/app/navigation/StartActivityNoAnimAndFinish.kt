/*
 * Starts the intent, turns both animations off with zero resources, then finishes the caller so it
 * leaves the back stack.
 */
package app.navigation

import android.app.Activity
import android.content.Intent

/**
 * Starts [intent] from [activity] without a transition animation and closes [activity].
 */
fun startActivityNoAnimAndFinish(activity: Activity, intent: Intent) {
    activity.startActivity(intent)
    activity.overridePendingTransition(0, 0)
    activity.finish()
}
