/*
 * On every global layout pass, reads the preview view's current width and height and posts a
 * LayoutSizeTask carrying them to the presenter's task runner. That runner is cast to
 * QueuedTaskRunner, so the presenter must hold that type.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class LayoutSizeListener2
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment2 host;

    public LayoutSizeListener2(
            DocumentVerificationFragment2 documentVerificationFragment2) {
        host = documentVerificationFragment2;
    }

    @Override
    public final void onGlobalLayout() {
        DocumentPresenter presenter = host.presenter;
        int width = host.previewView.getWidth();
        int height = host.previewView.getHeight();
        TaskRunner taskRunner = presenter.taskRunner;
        LayoutSizeTask task = new LayoutSizeTask<>(presenter, width, height);
        ((QueuedTaskRunner) taskRunner).post(task);
    }
}
