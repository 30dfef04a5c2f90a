package app.util.url

import java.net.URLEncoder

/**
 * Defers URL-encoding the stored text with the named charset until invoked.
 */
internal class UrlEncodeAction(private val text: String, private val encoding: String) : Function0<String> {
    override fun invoke(): String = URLEncoder.encode(text, encoding)
}
