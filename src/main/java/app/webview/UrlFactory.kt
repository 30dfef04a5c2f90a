/*
 * Parses the stored string into a URL only when invoked, anew each call.
 */
package app.webview

import java.net.URL

class UrlFactory(private val urlString: String) : () -> URL {
    override fun invoke(): URL {
        return URL(urlString) // ここでMalformedURLException
    }
}
