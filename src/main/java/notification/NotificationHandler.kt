/*
 * Contract for classes that act on an incoming Android Intent.
 */
package notification

import android.content.Intent

interface NotificationHandler {
    fun handleIntent(intent: Intent)
}
