/*
 * Reacts to each global layout pass of the document screen by reading its frame view's current
 * height and posting a FieldApplier for the presenter with that height and 2 onto the presenter's
 * frame buffer scheduler.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class LayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment screen;

    public LayoutListener2(DocumentVerificationFragment frag) {
        super();
        this.screen = frag;
    }

    @Override
    public final void onGlobalLayout() {
        DocumentVerificationFragment screen = this.screen;
        CardReaderPresenter presenter = screen.presenter;
        // The height is read inside the layout callback because a view reports 0 before it has
        // been laid out.
        int height = screen.frameView.getHeight();
        ResultCallback2 frameBuffer = (ResultCallback2) presenter.frameBuffer;
        FieldApplier applier = new FieldApplier(presenter, height, 2);
        ((ThreadScheduler) frameBuffer).post(applier);
    }
}
