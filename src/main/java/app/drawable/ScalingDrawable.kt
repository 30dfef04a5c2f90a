/*
 * Wraps a child drawable and fits it into this drawable's bounds. It scales the child by a factor
 * from ScaleCalculator for the given ScaleConfig and centres it. onBoundsChange computes an offset
 * and a scale, and draw applies them around the child's own drawing. Alpha, colour filter, tint,
 * state, level and animation calls are passed straight to the child. Because this drawable
 * registers itself as the child's callback, the child's invalidation and scheduling requests are
 * relayed to whoever hosts this drawable.
 */
package app.drawable

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import c5.ScaleConfig
import mq.RoundingUtil
import s4.ScaleCalculator

internal class ScalingDrawable(
    val drawable: Drawable,
    val scaleType: ScaleConfig,
) : Drawable(), Drawable.Callback, Animatable {
    /**
     * These three fields are written only by onBoundsChange and read by draw. Until bounds are
     * set, they draw the child unshifted at full size.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var scale = 1.0f

    override fun draw(canvas: Canvas) {
        // Restoring to the saved count in finally keeps the translate and scale from leaking into
        // later drawing on the same canvas, even if the child's draw throws.
        val count = canvas.save()
        try {
            // The translate comes before the scale, so the offset is in unscaled canvas units. The
            // child, bounded at the origin, is then scaled about that translated origin.
            canvas.translate(offsetX, offsetY)
            canvas.scale(scale, scale)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun getAlpha(): Int =
        drawable.alpha

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun getColorFilter(): ColorFilter? =
        drawable.colorFilter

    override fun setColorFilter(filter: ColorFilter?) {
        drawable.colorFilter = filter
    }

    override fun getIntrinsicHeight(): Int =
        drawable.intrinsicHeight

    override fun getIntrinsicWidth(): Int =
        drawable.intrinsicWidth

    override fun getOpacity(): Int =
        drawable.opacity

    /**
     * The who argument is ignored, because the only drawable that calls back here is the wrapped
     * child.
     */
    override fun invalidateDrawable(who: Drawable) =
        invalidateSelf()

    /**
     * Returns false when the child does not implement Animatable.
     */
    override fun isRunning(): Boolean =
        drawable is Animatable && drawable.isRunning

    override fun onBoundsChange(bounds: Rect) {
        val measuredWidth: Int = drawable.intrinsicWidth
        val measuredHeight: Int = drawable.intrinsicHeight
        // Drawables without a natural size report -1 here. In that case the child simply fills the
        // bounds with no scaling.
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            // The specified element size is 0 or less.
            drawable.bounds = bounds

            // clear scale/offset.
            offsetX = 0f
            offsetY = 0f
            scale = 1f
            return
        }

        val availableWidth: Int = bounds.width()
        val availableHeight: Int = bounds.height()
        val scale = ScaleCalculator.computeSizeMultiplier(measuredWidth, measuredHeight, availableWidth, availableHeight, scaleType)

        val gap = (availableWidth - measuredWidth * scale) / 2.0
        // Vertically, a height of 100, an intrinsic height of 30 and a scale of 2 give lapT (100 -
        // 60) / 2 = 20.
        val left = RoundingUtil.roundToInt(gap)
        val lapT = (availableHeight - measuredHeight * scale) / 2.0
        val top = RoundingUtil.roundToInt(lapT)
        // The child keeps its intrinsic size at the origin; draw() applies the scale, so the
        // centring gap is applied only through the stored offset, in bounds coordinates.
        // E.g. width 200, intrinsic 100, scale 1.5 gives gap 25.
        drawable.setBounds(0, 0, measuredWidth, measuredHeight)

        // store.
        offsetX = (bounds.left + left).toFloat()
        // The bounds origin is added because draw translates in canvas coordinates, and the bounds
        // need not start at 0.
        offsetY = (bounds.top + top).toFloat()
        this.scale = scale.toFloat()
    }

    /**
     * Returning the child's result tells the framework whether a redraw is needed.
     */
    override fun onLevelChange(level: Int): Boolean =
        drawable.setLevel(level)

    override fun onStateChange(state: IntArray?): Boolean =
        drawable.setState(state)

    /**
     * The runnable and time are forwarded unchanged to this drawable's own callback.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) =
        scheduleSelf(what, `when`)

    override fun setTint(tintColor: Int) {
        drawable.setTint(tintColor)
    }

    override fun setTintList(tint: ColorStateList?) {
        drawable.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        drawable.setTintMode(tintMode)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        drawable.setTintBlendMode(blendMode)
    }

    /**
     * Does nothing when the child is not Animatable, and stop behaves the same way.
     */
    override fun start() {
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun stop() {
        if (drawable is Animatable) {
            drawable.stop()
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) =
        unscheduleSelf(what)

    /**
     * Replaces any callback the child already had, so the child's invalidate and schedule calls
     * reach this wrapper.
     */
    init {
        drawable.callback = this
    }
}
