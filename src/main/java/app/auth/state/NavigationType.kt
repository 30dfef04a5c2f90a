/*
 * Classifies a WebView URL through from; the bracket marker is stripped before parsing and carried
 * into the chosen kind.
 */
package app.auth.state

import android.net.Uri
import app.model.AppConfig

/**
 * Where a URL requested in a WebView leads. Declaration order matters: callers read the ordinal
 * (8 and 9, SAME and SAME_WITH_BRACKET, open in the in-app web view).
 */
enum class NavigationType {
    EXTERNAL_LINK,
    EXTERNAL_LINK_WITH_BRACKET,
    EXTERNAL_DOMAIN_LINK,
    EXTERNAL_DOMAIN_LINK_WITH_BRACKET,
    EXTERNAL_APP_INTENT,
    EXTERNAL_APP_PASSBOOK,
    CUSTOM_URL_SCHEME,
    CHANGED_WEBVIEW_URL_FROM_INTENT,
    SAME,
    SAME_WITH_BRACKET,
    SAME_WITH_BRACKET_GETP;

    companion object {

        /**
         * Classifies [navigateUrl]. A URL written in square brackets takes the *_WITH_BRACKET
         * variant; a member-site URL is SAME unless it asks for the browser with
         * `external=1`; a plain http page of the member site opens outside too.
         */
        fun from(appConfig: AppConfig, navigateUrl: String): NavigationType {
            // Both the leading [ and the trailing ] are needed.
            val bracket = navigateUrl.startsWith("[") && navigateUrl.endsWith("]")
            val url = if (bracket) navigateUrl.substring(1, navigateUrl.length - 1) else navigateUrl
            val uri = Uri.parse(url)
            // Lower-cased so "HTTPS" also matches; a URL with no scheme gives null, which the
            // second branch sends to CUSTOM_URL_SCHEME.
            val scheme = uri.scheme?.lowercase()
            // Order matters: the scheme checks come first, so a .pkpass file opens in the pass app
            // even on the member site, and the external check sees only member-site URLs.
            return when {
                scheme == "intent" -> EXTERNAL_APP_INTENT
                scheme != "http" && scheme != "https" -> CUSTOM_URL_SCHEME
                uri.path?.endsWith(".pkpass") == true -> EXTERNAL_APP_PASSBOOK
                uri.host != appConfig.resolveMyjDomain() ->
                    if (bracket) EXTERNAL_DOMAIN_LINK_WITH_BRACKET else EXTERNAL_DOMAIN_LINK
                scheme == "http" || uri.getQueryParameter("external") == "1" ->
                    if (bracket) EXTERNAL_LINK_WITH_BRACKET else EXTERNAL_LINK
                // E.g. a bracketed member-site URL with a query string gives
                // SAME_WITH_BRACKET_GETP; without one it gives SAME_WITH_BRACKET.
                bracket && uri.query != null -> SAME_WITH_BRACKET_GETP
                bracket -> SAME_WITH_BRACKET
                else -> SAME
            }
        }
    }
}
