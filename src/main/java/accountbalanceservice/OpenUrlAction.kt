package accountbalanceservice

import app.ui2.NetworkErrorActivity

internal class OpenUrlAction(
    private val activity: NetworkErrorActivity?,
) : (String) -> Unit {
    /**
     * Nothing is opened when the check on the URL passes or the activity is null.
     */
    override fun invoke(url: String) {
        if (!ys.i_2.Y(url)) {
            activity?.let { it.openUrlInWebView(url) }
        }
    }
}
