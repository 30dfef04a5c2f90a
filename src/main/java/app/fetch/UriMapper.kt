/*
 * Type 0 turns a file-scheme or scheme-less URI into a File and returns null for content URIs and
 * other schemes. Any other type parses a string into a Uri.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import app.request.RequestContext
import image.ImageUriUtils
import java.io.File

class UriMapper(val type: Int) : OverlayLayoutEvent {

    override fun map(input: Any?, context: RequestContext): Any? {
        return when(type) {
            0 -> {
                val uri = input as Uri
                if (ImageUriUtils.isContentUri(uri)) {
                    return null
                }
                // A path such as /sdcard/a.jpg passes this check, but a bare a.jpg has no slash
                // and yields null.
                if ((uri.scheme == null || ContentResolver.SCHEME_FILE == uri.scheme) && uri.path.orEmpty()
                        .contains('/') && uri.pathSegments.firstOrNull() != null
                ) {
                    File(uri.path!!)
                } else null
            }
            else -> {
                val string = input as String
                Uri.parse(string)
            }
        }
    }
}
