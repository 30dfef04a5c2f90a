/*
 * On each global layout pass, reads the preview view's current width and height and posts a
 * DeferredTask carrying them with the presenter onto the presenter's flowSource, which must be a
 * ThreadScheduler or the cast throws.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment3 holder;

    public LayoutWatcher(DocumentVerificationFragment3 documentVerificationFragment3) {
        this.holder = documentVerificationFragment3;
    }

    @Override
    public final void onGlobalLayout() {
        DocumentVerificationFragment3 documentVerificationFragment3 = this.holder;
        CardCaptureController controller = documentVerificationFragment3.presenter;
        int width = documentVerificationFragment3.previewView.getWidth();
        // Layout passes can repeat, so a new task is posted every time, even when the size has not
        // changed.
        int height = this.holder.previewView.getHeight();
        ResultCallback2 flowSource = controller.flowSource;
        DeferredTask task = new DeferredTask(controller, width, height);
        ((ThreadScheduler) flowSource).post(task);
    }
}
