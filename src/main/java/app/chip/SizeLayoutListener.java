/*
 * On every global layout pass, reads the preview view's current width and height and posts them in
 * a SizedArray to the presenter's dispatcher. The size handling then runs on that
 * ThreadScheduler's thread rather than in the layout callback.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class SizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment owner;

    public SizeLayoutListener(DocumentVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        DocumentVerificationFragment owner = this.owner;
        Coordinates coordinates = owner.presenter;
        int width = owner.previewView.getWidth();
        int height = this.owner.previewView.getHeight();
        ResultCallback2 dispatcher = (ResultCallback2) coordinates.dispatcher;
        SizedArray sized = new SizedArray<>(coordinates, width, height);
        ((ThreadScheduler) dispatcher).post(sized);
    }
}
