/*
 * After each layout pass, works out where the image view sits relative to the fragment's frame
 * view and posts a FrameUpdate with that position and size to the presenter's scheduler.
 */
package app.chip;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class ImageViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment3 owner;
    public final ImageView imageView;

    public ImageViewLayoutListener(DocumentVerificationFragment3 owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onGlobalLayout() {
        DocumentVerificationFragment3 fragment = this.owner;
        CardCaptureController presenter = fragment.presenter;
        int frameLeft = fragment.frameView.getLeft();
        // Adds the frame view's offset to the image view's own, e.g. image left 12 plus frame left
        // 40 gives x = 52; y is found the same way from the tops.
        int x = this.imageView.getLeft() + frameLeft;
        int frameTop = this.owner.frameView.getTop();
        int y = this.imageView.getTop() + frameTop;
        int width = this.imageView.getWidth();
        int height = this.imageView.getHeight();
        // Both casts must succeed; a scheduler of any other type throws ClassCastException and
        // nothing is posted.
        ResultCallback2 scheduler = (ResultCallback2) presenter.scheduler;
        FrameUpdate update = new FrameUpdate(presenter, x, y, width, height, 0);
        ((ThreadScheduler) scheduler).post(update);
    }
}
