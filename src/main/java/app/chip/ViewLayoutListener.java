/*
 * On each global layout pass, reads the preview view's position and size and posts them to the
 * face presenter's dispatcher as a LayoutEvent.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FaceVerificationFragment fragment;

    public ViewLayoutListener(FaceVerificationFragment faceVerificationFragment) {
        this.fragment = faceVerificationFragment;
    }

    @Override
    public final void onGlobalLayout() {
        FaceVerificationFragment faceVerificationFragment = this.fragment;
        FaceVerifyPresenter presenter = faceVerificationFragment.presenter;
        int left = faceVerificationFragment.previewView.getLeft();
        int top = this.fragment.previewView.getTop();
        int width = this.fragment.previewView.getWidth();
        int height = this.fragment.previewView.getHeight();
        // Coordinates are the preview view's own position within its parent. Unlike
        // OverlayLayoutListener, no enclosing layout offset is added.
        presenter.dispatcher.post(new LayoutEvent(presenter, left, top, width, height, 0));
    }
}
