/*
 * On every global layout pass, posts a RectUpdateTask carrying the layout's position and size to
 * the presenter's frame scheduler.
 */
package app.chip;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class LayoutAlignListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment owner;
    public final RelativeLayout layout;

    public LayoutAlignListener(DocumentVerificationFragment owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        DocumentVerificationFragment documentVerificationFragment = owner;

        DocumentVerificationPresenter presenter = documentVerificationFragment.presenter;
        // getLeft and getTop are relative to each view's own parent, so the frame's and the
        // layout's offsets are summed. For example, a frame at left 40 holding a layout at left 10
        // gives x 50.
        int x = this.owner.frameView.getLeft() + this.layout.getLeft();
        int y = this.owner.frameView.getTop() + this.layout.getTop();
        int width = this.layout.getWidth();
        int height = this.layout.getHeight();

        ((DefaultFlowScheduler) presenter.frameBuffer).post(new RectUpdateTask(presenter, x, y, width, height, 0));
    }
}
