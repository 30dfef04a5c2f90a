/*
 * Wraps PointF keyframes as an AnimatedValue; it counts as single only with exactly one static
 * entry, and createAnimation picks its animation type from the first entry alone.
 */
package viewmodel

import android.graphics.PointF
import animatable.AnimatedValue
import animation.FrameAnimation
import animation.PointFrameAnimation
import animation.TypedFrameAnimation
import keyframe.FrameValue

class PointKeyframes(@JvmField val keyframes: MutableList<FrameValue<PointF>>) : AnimatedValue<PointF> {
    override fun getKeyframes(): MutableList<FrameValue<PointF>> = keyframes

    override fun isSingleKeyframe(): Boolean = keyframes.size == 1 && keyframes[0].isStatic()

    override fun createAnimation(): FrameAnimation<PointF, PointF> {
        // The list must not be empty, since index 0 is read unchecked.
        val keyframe = keyframes[0]
        return if (keyframe.isStatic()) {
            TypedFrameAnimation(keyframes, 1)
        } else {
            PointFrameAnimation(keyframes)
        }
    }
}
