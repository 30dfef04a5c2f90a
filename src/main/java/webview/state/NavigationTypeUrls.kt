/*
 * Turns a navigation type and a URL into the URL to open, and tells which types stay inside the
 * app's web view.
 */
package webview.state

import app.auth.state.NavigationType
import app.model.AppConfig
import java.net.URLEncoder

/**
 * The URL as the browser opens it: a URL written in square brackets loses them.
 */
fun NavigationType.buildUrl(appConfig: AppConfig, url: String): String =
    url.removePrefix("[").removeSuffix("]")

/**
 * Same URL as [buildUrl]; the new-window path calls it by this name.
 */
fun NavigationType.resolveUrl(appConfig: AppConfig, url: String): String = buildUrl(appConfig, url)

/**
 * The member-site login relay that signs in with [onetimeToken] and then opens [url]; null for the
 * types that open without signing in.
 */
fun NavigationType.buildRelayUrl(appConfig: AppConfig, url: String, onetimeToken: String): String? =
    when (this) {
        // For these three types the bracket-stripped URL is form-encoded into param, so
        // "[x/y?z=1]" becomes "x%2Fy%3Fz%3D1". Each bracket is removed on its own, and the token
        // is inserted as given, without encoding.
        NavigationType.EXTERNAL_LINK_WITH_BRACKET,
        NavigationType.EXTERNAL_DOMAIN_LINK_WITH_BRACKET,
        NavigationType.EXTERNAL_APP_PASSBOOK ->
            "https://${appConfig.resolveMyjDomain()}/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=$onetimeToken&param=${URLEncoder.encode(buildUrl(appConfig, url), "UTF-8")}"
        else -> null
    }

/**
 * True for the types that open inside the app's web view.
 */
val NavigationType.opensInWebView: Boolean
    get() = this == NavigationType.SAME || this == NavigationType.SAME_WITH_BRACKET
