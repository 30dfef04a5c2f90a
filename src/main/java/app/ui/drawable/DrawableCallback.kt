/*
 * Receives the prepare, success and failure stages of loading a drawable.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onPrepareDrawable(drawable: Drawable?)
    fun onDrawableLoaded(drawable: Drawable)
    fun onDrawableFailed(drawable: Drawable?)
}
