/*
 * Drawable callback that can also hand back its target view, possibly null.
 */
package app.ui.drawable

import android.view.View

interface ViewDrawableCallback<T: View> : DrawableCallback {
    fun getView(): T?
}
