/*
 * On each global layout, computes where the header view's bottom edge sits in its parent and posts
 * it as a StateUpdateTask to the presenter's state scheduler.
 */
package app.chip;

import android.view.ViewTreeObserver;

public final class OffsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DocumentVerificationFragment2 owner;

    public OffsetLayoutListener(DocumentVerificationFragment2 owner) {

        this.owner = owner;

    }

    @Override
    public final void onGlobalLayout() {

        StateUpdateTask task;

        CardCapturePresenter presenter = this.owner.presenter;
        // Top plus height gives the bottom edge. For example, top 80 and height 120 give 200.
        int size = this.owner.headerView.getTop() + this.owner.headerView.getHeight();

        // state is typed ResultCallback2 and cast to ThreadScheduler when posting, so it must
        // implement both.
        ResultCallback2 handler = presenter.state;

        task = new StateUpdateTask(presenter, size, 1);

        ((ThreadScheduler) handler).post(task);

    }
}
