/*
 * On each global layout pass, reads the owner fragment's frame view height and posts a
 * StateUpdateTask carrying it, with argument 0, through the presenter's state scheduler.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment2 owner;

    public LayoutListener(DocumentVerificationFragment2 documentVerificationFragment2) {
        this.owner = documentVerificationFragment2;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        CardCapturePresenter cardCapturePresenter = this.owner.presenter;
        // The height is read inside the layout callback, after the view has been measured.
        int height = this.owner.frameView.getHeight();
        ((ThreadScheduler) cardCapturePresenter.state).post(new StateUpdateTask(cardCapturePresenter, height, 0));
    }
}
