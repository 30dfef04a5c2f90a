/*
 * On every global layout pass, stores the watched view's current height in the presenter's layout
 * state, so the stored value follows later size changes.
 */
package app.chip;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment3 owner;
    public final View view;

    public LayoutHeightListener(DocumentVerificationFragment3 documentVerificationFragment3, View view) {
        this.owner = documentVerificationFragment3;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        CaptureViewPresenter presenter = this.owner.presenter;
        this.view.getWidth();
        // The presenter's layout state must be a LayoutState, or the cast on the next line throws
        // ClassCastException.
        int height = this.view.getHeight();
        ((LayoutState) presenter.layoutState).viewHeight = height;
    }
}
