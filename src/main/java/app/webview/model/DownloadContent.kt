/*
 * Immutable description of a download: its URL, optional user agent, content disposition and MIME
 * type, and its length.
 */
package app.webview.model

import java.net.URL

data class DownloadContent(
    val url: URL,
    val userAgent: String?,
    val contentDisposition: String?,
    val mimetype: String?,
    val contentLength: Long
)
