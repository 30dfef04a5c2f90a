/*
 * Fades out and hides the flow's message view. It then hands a TaskDispatcher to the coordinates'
 * dispatcher, so the follow-up work runs on that scheduler's thread.
 */
package app.chip;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AnimationUtils;

import app.dispatch.TaskDispatcher;

public final class FadeOutRunnable2 implements Runnable {
    public final Context context;
    public final FadeInMessageShower flow;

    public FadeOutRunnable2(FadeInMessageShower shower, Activity activity) {
        flow = shower;
        context = activity;
    }

    @Override
    public final void run() {
        this.flow.view.messageView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        this.flow.view.messageView.setVisibility(8);
        Coordinates coordinates = this.flow.view.coordinates;
        ResultCallback2 dispatcher = (ResultCallback2) coordinates.dispatcher;
        // The dispatcher is cast to ThreadScheduler, so it must be one or the cast throws
        // ClassCastException.
        TaskDispatcher task = new TaskDispatcher(coordinates);
        ((ThreadScheduler) dispatcher).post(task);
    }
}
