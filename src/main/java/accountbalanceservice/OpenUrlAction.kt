package accountbalanceservice

import app.ui2.NetworkErrorActivity

internal class OpenUrlAction(
    private val activity: NetworkErrorActivity?,
) : (String) -> Unit {
    /**
     * Nothing is opened for an empty URL or a null activity.
     */
    override fun invoke(url: String) {
        if (url.isNotEmpty()) {
            activity?.let { it.openUrlInWebView(url) }
        }
    }
}
