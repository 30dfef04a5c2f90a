package app.webview.model

import app.auth.state.NavigationType

data class WebViewUrl(
    val url : String,
    val type: NavigationType,
    val originalUrl: String?
) {

    /**
     * True only for image, anchor and iframe navigations; every other type is false.
     */
    fun isResourceType() : Boolean {
        return when(type) {
            NavigationType.TYPE_IMAGE_TAG ,
            NavigationType.TYPE_ANCHOR_TAG ,
            NavigationType.TYPE_IFRAME -> true
            else -> false
        }
    }
}
