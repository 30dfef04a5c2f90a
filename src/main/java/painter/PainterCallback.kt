package painter

import android.graphics.drawable.Drawable

/**
 * Forwards a drawable's callbacks to Compose: invalidation increments the painter's counter to
 * trigger a redraw, and animation frames are scheduled or removed on the main handler.
 */
class PainterCallback(
    private val painter: DrawablePainter
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount.value++
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
