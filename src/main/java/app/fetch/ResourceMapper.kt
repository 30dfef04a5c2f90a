/*
 * Maps input by mode. Type 0 wraps a byte array in a ByteBuffer. Any other type rewrites an
 * android.resource URI of the form authority/type/name into one addressed by numeric id, and
 * returns null for any other URI.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import app.request.RequestContext
import java.nio.ByteBuffer

class ResourceMapper(val type: Int) : OverlayLayoutEvent {

    override fun map(input: Any?, context: RequestContext): Any? {
        return when(type) {
            0 ->
                ByteBuffer.wrap(input as ByteArray)
            else -> {
                val uri = input as Uri
                if (isAndroidResourceUri(uri)) {
                    val authority = uri.authority ?: ""
                    val r =
                        context.context.packageManager.getResourcesForApplication(authority)

                    val pathSegments = uri.pathSegments

                    // Segment 0 is the resource type and segment 1 is the entry name, so
                    // drawable/icon looks up the icon drawable in the authority's package.
                    val id = r.getIdentifier(pathSegments[1], pathSegments[0], authority)

                    // getIdentifier returns 0 when no resource matches the type and name.
                    if (id == 0) {
                        throw IllegalStateException("Invalid android.resource URI: $uri")
                    }
                    Uri.parse("android.resource://$authority/$id")
                }
                else {
                    null
                }
            }
        }
    }

    /**
     * Returns `true` if the `uri` is a URI to a resource.
     */
    fun isAndroidResourceUri(uri: Uri): Boolean {
        val scheme = uri.scheme
        if (ContentResolver.SCHEME_ANDROID_RESOURCE != scheme) {
            return false
        }
        val authority = uri.authority
        if (authority == null || authority.isBlank()) {
            return false
        }
        val pathSegments = uri.pathSegments
        // Requiring exactly two segments keeps the indexing of segments 0 and 1 in map within
        // range.
        return (pathSegments.size == 2)
    }

}
