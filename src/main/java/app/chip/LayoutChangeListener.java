/*
 * On each global layout pass, reads the frame view's current height and posts a FieldSetAction
 * with that height and kind 0 to the presenter's scheduler. The presenter is therefore updated
 * outside the layout callback.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CardCaptureFragment owner;

    public LayoutChangeListener(CardCaptureFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        CardCaptureController presenter = this.owner.presenter;
        int i = this.owner.frameView.getHeight();
        TaskScheduler scheduler = presenter.scheduler;
        FieldSetAction task = new FieldSetAction(presenter, i, 0);
        ((ThreadScheduler) scheduler).post(task);
    }
}
