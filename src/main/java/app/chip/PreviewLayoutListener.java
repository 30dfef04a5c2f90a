/*
 * On each layout pass, reads the watched view's height and posts a FieldApplier carrying it to the
 * presenter's frameBuffer; the width is read but not passed on.
 */
package app.chip;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment owner;
    public final View view;

    public PreviewLayoutListener(DocumentVerificationFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        CardReaderPresenter presenter = this.owner.presenter;
        this.view.getWidth();
        int height = this.view.getHeight();
        // frameBuffer must be a ThreadScheduler for the post below, or a ClassCastException is
        // thrown.
        ResultCallback2 frameBuffer = (ResultCallback2) presenter.frameBuffer;
        FieldApplier applier = new FieldApplier(presenter, height, 0);
        ((ThreadScheduler) frameBuffer).post(applier);
    }
}
