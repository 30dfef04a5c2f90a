/*
 * Runnable that shows a rounded-rectangle overlay view and sets its cut-out bounds and corner
 * radius. The constructor used sets mode: 0 for a DocumentVerificationFragment target, 1 for a
 * DocumentVerificationFragment3 target. run() casts target back by that mode to reach the
 * fragment's overlay view and radius. The bounds are written straight into the view's fields, so
 * invalidate() is needed to redraw them.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.common.ui.RoundRectCroppedOverlayView;

import java.util.Objects;

public final class OverlayUpdateTask implements Runnable {
    // #region fields
    public final Object target;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /**
     * Set only by the constructors, to 0 or 1; it decides which cast run() applies to target.
     */
    public final int mode;
    // #endregion

    // #region constructors
    public OverlayUpdateTask(DocumentVerificationFragment target, float left, float top, float right, float bottom) {
        this.mode = 0;
        this.target = target;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public OverlayUpdateTask(DocumentVerificationFragment3 target, float left, float top, float right, float bottom) {
        this.mode = 1;
        this.target = target;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    // #endregion

    // #region implementations
    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Throws NullPointerException when lifecycleHelper is null, before the overlay is
                // touched.
                Objects.requireNonNull(((DocumentVerificationFragment) target).lifecycleHelper);
                ((DocumentVerificationFragment) target).overlayView.setVisibility(View.VISIBLE);
                RoundRectCroppedOverlayView view = ((DocumentVerificationFragment) target).overlayView;
                float cornerRadius = ((DocumentVerificationFragment) target).cardRadius;

                view.left = left;
                view.top = top;
                view.right = right;
                view.bottom = bottom;
                view.cornerRadius = cornerRadius;
                view.invalidate();
                break;
            }
            case 1: {
                ((DocumentVerificationFragment3) target).overlayView.setVisibility(View.VISIBLE);
                RoundRectCroppedOverlayView view = ((DocumentVerificationFragment3) target).overlayView;
                // This fragment type keeps its radius in cornerRadius, where the other uses
                // cardRadius.
                float cornerRadius = ((DocumentVerificationFragment3) target).cornerRadius;

                view.left = left;
                view.top = top;
                view.right = right;
                view.bottom = bottom;
                view.cornerRadius = cornerRadius;
                view.invalidate();
                break;
            }
        }
    }
    // #endregion
}
