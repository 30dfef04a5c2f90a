package app.navigation

import android.app.Activity
import android.content.Intent

/**
 * Starts [intent] without a transition animation and closes this screen.
 */
fun Activity.startActivityNoAnimAndFinish(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(0, 0)
    finish()
}
