package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.state.Rp1Rp20Target
import app.auth.state.WebDestination
import app.model.AppConfig

/**
 * Opens the URL resolved from [urlProvider] with an ACTION_VIEW intent.
 *
 * @param linkResolver Converts the URL before it is opened, if it accepts the URL.
 */
internal class OpenUrlAction(
    private val linkResolver: Rp1Rp20Target?,
    private val urlProvider: WebDestination,
    private val appConfig: AppConfig,
    private val context: Context
): () -> Unit {
    override fun invoke() {
        // The resolver is applied only when it accepts the URL; otherwise the resolved URL is
        // opened unchanged.
        val url = urlProvider.resolveUrl(appConfig).let { url ->
            linkResolver
                ?.takeIf { it.isAllowedUrl(url, appConfig) }
                ?.withRp1Rp20(url)
                ?: url
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Errors from a missing handling activity propagate to the caller, unlike openUrl which
        // catches them.
        context.startActivity(intent)
    }
}
