/*
 * Supplies a square LoadingLogoView with LinearLayout parameters whenever invoked as a function.
 */
package app.ui

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import loadingview.LoadingLogoView

class IconViewFactory(private val context: Context) : (Context) -> ImageView {
    override fun invoke(it: Context): ImageView {
        // Converts 40dp to pixels, adding 0.5 to round: density 2.75 gives 110.5, truncated to
        // 110.
        val sizePx =
            (40 * context.resources.displayMetrics.density + 0.5).toInt()
        return LoadingLogoView(context).apply {
            val params =
                LinearLayout.LayoutParams(sizePx, sizePx)
            layoutParams = params
        }
    }
}
