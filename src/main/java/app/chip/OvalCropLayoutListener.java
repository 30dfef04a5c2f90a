/*
 * On each global layout, reads the face frame view's bounds and posts them to the presenter's
 * dispatcher as a LayoutEvent. It then sets the oval overlay of the presenter's view to those
 * bounds, or to an empty rectangle when the frame view's overlayHidden flag is set. Finally it
 * redraws the overlay.
 */
package app.chip;

import android.view.ViewTreeObserver;

import asia.liquidinc.ekyc.applicant.common.ui.OvalCroppedOverlayView;

public final class OvalCropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FaceVerificationFragment host;

    public OvalCropLayoutListener(FaceVerificationFragment host) {

        this.host = host;

    }

    @Override
    public final void onGlobalLayout() {

        FaceVerifyPresenter presenter = this.host.presenter;
        int x = this.host.faceFrameView.getLeft();
        int y = this.host.faceFrameView.getTop();
        int width = this.host.faceFrameView.getWidth();
        int height = this.host.faceFrameView.getHeight();

        Dispatcher updater = presenter.dispatcher;

        // The event is posted before width and height are turned into edges below, so it carries
        // the real size.
        updater.post(new LayoutEvent(presenter, x, y, width, height, 1));

        ViewRef view = presenter.view;

        // From here width and height hold the right and bottom edges, not sizes. For example, x of
        // 30 and width of 200 give a right edge of 230.
        width += x;

        height += y;

        // The overlay updated belongs to the presenter's view, cast to FaceVerificationFragment,
        // which need not be host. A view of another type throws ClassCastException.
        FaceVerificationFragment fragment = (FaceVerificationFragment) view;

        // A hidden frame zeroes all four edges, which gives an empty rectangle, then redraws and
        // returns.
        if (fragment.faceFrameView.overlayHidden) {

            OvalCroppedOverlayView overlay = fragment.ovalOverlayView;

            overlay.left = 0.0F;

            overlay.top = 0.0F;

            overlay.right = 0.0F;

            overlay.bottom = 0.0F;

            // invalidate schedules a redraw, so the overlay shows the new edges.
            overlay.invalidate();

            return;

        }

        OvalCroppedOverlayView overlay = fragment.ovalOverlayView;

        overlay.left = x;
        overlay.top = y;
        overlay.right = width;
        overlay.bottom = height;

        overlay.invalidate();

    }
}
