/*
 * On each global layout, measures the given image view and posts its rectangle as a RectUpdateTask
 * to the presenter's frameBuffer scheduler. The left and top are offset by the owner's frame view,
 * so the presenter receives a position combining both views.
 */
package app.chip;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class ImageOverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DocumentVerificationFragment owner;

    public final ImageView view;

    public ImageOverlayLayoutListener(DocumentVerificationFragment owner, ImageView view) {

        this.owner = owner;

        this.view = view;

    }

    @Override
    public final void onGlobalLayout() {

        RectUpdateTask task;

        CardReaderPresenter presenter = this.owner.presenter;
        ImageView view = this.view;
        // Adds the frame view's offset to the image view's own. For example, a frame left of 40
        // and an image left of 12 give x = 52.
        int x = this.owner.frameView.getLeft() + view.getLeft();
        int y = this.owner.frameView.getTop() + view.getTop();
        int width = view.getWidth();
        int height = view.getHeight();

        // frameBuffer is cast to ResultCallback2 and then to ThreadScheduler, so it must implement
        // both or posting throws ClassCastException.
        ResultCallback2 handler = (ResultCallback2) presenter.frameBuffer;

        task = new RectUpdateTask(presenter, x, y, width, height, 1);

        ((ThreadScheduler) handler).post(task);

    }
}
