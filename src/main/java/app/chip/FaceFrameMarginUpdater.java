/*
 * Moves the face frame by writing each animated value into its top margin.
 */
package app.chip;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/** Applies the animated top margin to the face frame view on each animation tick. */
public class FaceFrameMarginUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FaceFrameHolder holder;

    public FaceFrameMarginUpdater(FaceFrameHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        ((ViewGroup.MarginLayoutParams) holder.frameView.getLayoutParams()).topMargin = (Integer) animator.getAnimatedValue();
        // Needed for the changed margin to take effect.
        holder.frameView.requestLayout();
    }
}
