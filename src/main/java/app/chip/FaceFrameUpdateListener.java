/*
 * Resizes a face frame view while an animator runs. On each update it reads the animated left,
 * top, right and bottom values, gives both the frame view and its inner frame image view that
 * width and height, and then requests a new layout.
 */
package app.chip;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import asia.liquidinc.ekyc.applicant.face.ui.FaceFrameView;

public final class FaceFrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FaceFrameHolder2 holder;
    public FaceFrameUpdateListener(FaceFrameHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        FaceFrameHolder2 frameHolder = this.holder;
        // With a null holder the update does nothing.
        if (frameHolder != null) {
            int left = (Integer)animator.getAnimatedValue("left");
            int top = (Integer)animator.getAnimatedValue("top");
            int right = (Integer)animator.getAnimatedValue("right");
            int bottom = (Integer)animator.getAnimatedValue("bottom");
            FaceFrameView frameView = frameHolder.frameView;
            // Only the size is applied, not the positions: left 40 and right 280 give a width of
            // 240, and top 100 with bottom 400 give a height of 300.
            int width = right - left;
            int height = bottom - top;
            int frameConstant = FaceFrameView.DEFAULT_VALUE;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)frameView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams = (RelativeLayout.LayoutParams)frameView.frameImageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            frameView.requestLayout();
        }
    }
}
