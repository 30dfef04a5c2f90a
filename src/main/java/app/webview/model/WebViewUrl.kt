package app.webview.model

import app.auth.state.NavigationType

data class WebViewUrl(
    val url : String,
    val type: NavigationType,
    val originalUrl: String?
) {

    /**
     * True only for the types that sign in before opening; every other type is false.
     */
    fun isResourceType() : Boolean {
        return when(type) {
            NavigationType.EXTERNAL_LINK_WITH_BRACKET ,
            NavigationType.EXTERNAL_DOMAIN_LINK_WITH_BRACKET ,
            NavigationType.EXTERNAL_APP_PASSBOOK -> true
            else -> false
        }
    }
}
