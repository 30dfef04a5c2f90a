/*
 * Adapts an Android Drawable to a Compose Painter, drawing it onto the Compose canvas at the
 * current draw size. Alpha, color filter and layout direction are pushed into the drawable itself.
 * While remembered, the painter registers a PainterCallback, so drawable invalidations increment
 * an observable counter that onDraw reads, which forces a redraw. Animatable drawables are started
 * at that point. Forgetting or abandoning the painter stops the animation, hides the drawable and
 * detaches the callback.
 */
package painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(
    drawable: Drawable
) : Painter(), RememberObserver {
    private val drawable: Drawable

    /**
     * A invalidation counter that is incremented each time the drawable
     * invalidates itself.
     */
    val invalidateCount = mutableStateOf(0)

    /**
     * Created once and reused, so the same callback instance is attached each time the painter is
     * remembered.
     */
    private val callback by lazy {
        PainterCallback(painter = this)
    }

    /**
     * Initial bounds match the intrinsic size; a drawable reporting a negative width or height
     * keeps its existing bounds until first drawn.
     */
    init {
        this.drawable = drawable.apply {
            // Update the drawable's bounds to match the intrinsic size
            val w = intrinsicWidth
            val h = intrinsicHeight
            if (w >= 0 && h >= 0) {
                setBounds(0, 0, w, h)
            }
        }
    }

    override val intrinsicSize: Size
        get() {
            // Return the drawable's intrinsic size, if it has one
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // A negative dimension means the drawable has no intrinsic size, so Size.Unspecified
            // is reported instead.
            return if (w >= 0 && h >= 0) {
                Size(width = w.toFloat(), height = h.toFloat())
            } else {
                Size.Unspecified
            }
        }

    override fun applyAlpha(alpha: Float): Boolean {
        // Example: alpha 0.5 gives 127.5, which rounds to 128; the clamp keeps the result within 0
        // to 255. Returning true tells Compose the alpha was applied here.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns what setLayoutDirection reports, which is whether the drawable changed in
        // response.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override fun DrawScope.onDraw() {
        // Reading this ensures that we redraw when invalidation occurs.
        invalidateCount.value
        // Bounds are reset to the draw size on every draw, overriding the intrinsic bounds set at
        // construction; e.g. 48.6 by 20.2 becomes 49 by 20.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
        drawContext.canvas.let { canvas ->
            try {
                // Save and restore in finally keep canvas state changed by the drawable from
                // leaking into later drawing, even if draw throws.
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    // RememberObserver implementation

    override fun onRemembered() {
        // The callback is attached before the drawable is made visible and started, so its first
        // invalidations and scheduled frames are already routed.
        drawable.callback = callback
        drawable.setVisible( /* visible = */true, /* restart = */true)
        if (drawable is Animatable) drawable.start()
    }

    override fun onAbandoned() {
        // Abandoned means the painter was never remembered, yet the same teardown still runs.
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible( /* visible = */false, /* restart = */false)

        // With the callback cleared, later invalidations no longer reach this painter's counter.
        drawable.callback = null
    }
}
