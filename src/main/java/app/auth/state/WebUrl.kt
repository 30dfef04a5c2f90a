/*
 * Has a single page, whose URL buildRelayUrl makes with the bracketed external-link kind; a null
 * token goes on as an empty string.
 */
package app.auth.state

import app.model.AppConfig
import webview.state.buildRelayUrl

/**
 * Pages opened through the member site's relay.
 */
enum class WebUrl {
    RELAY_PAGE;

    /**
     * The relay URL that opens [target] with the one-time token [parameter] (null when it can't be built).
     */
    fun createUrl(config: AppConfig, target: String, parameter: String?): String? =
        NavigationType.EXTERNAL_LINK_WITH_BRACKET.buildRelayUrl(config, target, parameter.orEmpty())
}
