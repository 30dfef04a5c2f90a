/*
 * On each layout pass, computes the header view's bottom edge as top plus height, for example 40 +
 * 120 = 160. It posts that value with the fixed argument 1 in a FieldSetAction to the presenter's
 * dispatcher thread.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class TopOffsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MarginHolder owner;

    public TopOffsetLayoutListener(MarginHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        MarginHolder owner = this.owner;
        CaptureFlow presenter = owner.presenter;
        int top = owner.headerView.getTop();
        int bottom = this.owner.headerView.getHeight() + top;
        ResultCallback2 dispatcher = (ResultCallback2) presenter.dispatcher;
        FieldSetAction action = new FieldSetAction(presenter, bottom, 1);
        ((ThreadScheduler) dispatcher).post(action);
    }
}
