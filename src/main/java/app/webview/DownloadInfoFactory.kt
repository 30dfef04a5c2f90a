/*
 * Holds a download's user agent, headers, MIME type and length, then builds a DownloadContent for
 * whichever URL it is invoked with, so the URL can be parsed separately.
 */
package app.webview

import app.webview.model.DownloadContent
import java.net.URL

class DownloadInfoFactory(
    private val userAgent: String?,
    private val contentDisposition: String?,
    private val mimetype: String?,
    private val contentLength: Long,
) : (URL) -> DownloadContent {
    override fun invoke(url: URL): DownloadContent {
        return DownloadContent(
            url = url,
            userAgent = userAgent,
            contentDisposition = contentDisposition,
            mimetype = mimetype,
            contentLength = contentLength,
        )
    }
}
