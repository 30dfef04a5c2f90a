/*
 * Global layout listener that, after each layout pass, reports the anchor layout's bounds to the
 * fragment's card capture presenter by posting a LocationUpdateTask on the presenter's state,
 * which must be a UiScheduler.
 */
package app.chip;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class LayoutChangeListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment2 presenter;
    public final RelativeLayout anchor;

    public LayoutChangeListener2(DocumentVerificationFragment2 presenter, RelativeLayout layoutParams) {
        this.presenter = presenter;
        this.anchor = layoutParams;
    }

    @Override
    public final void onGlobalLayout() {
        DocumentVerificationFragment2 fragment = this.presenter;
        CardCapturePresenter cardCapturePresenter = fragment.presenter;
        // getLeft and getTop are relative to each view's parent, so when the anchor is a direct
        // child of frameView this sum is its offset in frameView's parent; frame left 20 and
        // anchor left 15 give 35.
        int left = fragment.frameView.getLeft() + this.anchor.getLeft();
        int top = this.presenter.frameView.getTop() + this.anchor.getTop();
        ((UiScheduler) cardCapturePresenter.state).post(new LocationUpdateTask(cardCapturePresenter, left, top, this.anchor.getWidth(), this.anchor.getHeight(), 1));
    }
}
