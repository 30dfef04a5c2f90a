/*
 * Maps an OkHttp HttpUrl input to its string form; other inputs fail the cast.
 */
package app.fetch

import app.request.RequestContext
import okhttp3.HttpUrl

class HttpUrlStringMapper : OverlayLayoutEvent {

    override fun map(input: Any?, context: RequestContext): Any? {
        return (input as HttpUrl).toString()
    }
}
