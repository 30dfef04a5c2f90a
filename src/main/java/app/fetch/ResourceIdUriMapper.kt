/*
 * Turns a numeric resource id into an android.resource URI built from the app's package name, or
 * returns null when no resource has that id.
 */
package app.fetch

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.request.RequestContext

class ResourceIdUriMapper : OverlayLayoutEvent {

    override fun map(input: Any?, context: RequestContext): Any? {
        val resId = (input as Number).toInt()

        // Check for the existence of a resource with the provided ID.
        var exists: Boolean
        try {
            // getResourceEntryName throws NotFoundException for an unknown id, which the catch
            // turns into a null result.
            exists = context.context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            exists = false
        }
        return if (!exists) null else Uri.parse(
            (ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + context.context.packageName
                    + "/"
                    + resId))
    }
}
