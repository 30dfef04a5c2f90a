/*
 * On each global layout, measures the given image view and posts its rectangle as a
 * LocationUpdateTask to the presenter's state scheduler. The left and top are offset by the
 * owner's frame view.
 */
package app.chip;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class OvalOverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DocumentVerificationFragment2 owner;

    public final ImageView view;

    public OvalOverlayLayoutListener(DocumentVerificationFragment2 owner, ImageView view) {

        this.owner = owner;

        this.view = view;

    }

    @Override
    public final void onGlobalLayout() {

        LocationUpdateTask task;

        CardCapturePresenter presenter = this.owner.presenter;
        ImageView view = this.view;
        // Adds the frame view's offset to the image view's own. For example, a frame top of 100
        // and an image top of 8 give y = 108.
        int x = this.owner.frameView.getLeft() + view.getLeft();
        int y = this.owner.frameView.getTop() + view.getTop();
        int width = view.getWidth();
        int height = view.getHeight();

        // state is cast to ThreadScheduler when posting, so it must implement that interface as
        // well as ResultCallback2.
        ResultCallback2 handler = presenter.state;

        task = new LocationUpdateTask(presenter, x, y, width, height, 0);

        ((ThreadScheduler) handler).post(task);

    }
}
