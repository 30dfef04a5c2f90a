/*
 * On each global layout pass, computes where the frame view sits and posts that position, with the
 * enclosing layout's size, to the capture controller's task runner. The work runs through an
 * OverlayRectUpdater instead of directly on the layout callback.
 */
package app.chip;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment3 fragment;
    public final RelativeLayout layout;

    public OverlayLayoutListener(DocumentVerificationFragment3 documentVerificationFragment, RelativeLayout relativeLayout) {
        this.fragment = documentVerificationFragment;
        this.layout = relativeLayout;
    }

    @Override
    public final void onGlobalLayout() {
        CardCaptureController cardCaptureController = this.fragment.presenter;
        // The frame view's offset is added to the layout's own offset. Example: frame left 20
        // inside a layout at left 30 gives 50.
        int left = this.fragment.frameView.getLeft() + this.layout.getLeft();
        int top = this.fragment.frameView.getTop() + this.layout.getTop();
        // Width and height come from the layout, not from the frame view.
        int width = this.layout.getWidth();
        int height = this.layout.getHeight();
        ((ThreadScheduler) cardCaptureController.taskRunner).post(new OverlayRectUpdater(cardCaptureController, left, top, width, height, 1));
    }
}
