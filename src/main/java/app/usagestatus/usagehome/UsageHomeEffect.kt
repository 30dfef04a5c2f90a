package app.usagestatus.usagehome

import app.ui2.NetworkErrorActivity

/**
 * The moves the usage home's clicks ask the screen to make; they reach it through the store's
 * effects, next to the dialog and analytics events.
 */
sealed class UsageHomeEffect : UsageHomeEvent() {
    /** Open [url] in the web view under [title]. */
    data class OpenWebView(val url: String, val title: String) : UsageHomeEffect()

    /** Start the screen that [route] opens from the activity. */
    data class Navigate(val route: (NetworkErrorActivity?) -> Unit) : UsageHomeEffect()
}
