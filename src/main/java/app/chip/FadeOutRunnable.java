/*
 * Fades out the owner's content view and hides it, then queues a PresenterAction with code 0 on
 * the owner's presenter task runner.
 */
package app.chip;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AnimationUtils;

public final class FadeOutRunnable implements Runnable {
    public final FadeInNoticeShower owner;
    public final Context context;

    public FadeOutRunnable(FadeInNoticeShower owner, Activity activity) {
        this.owner = owner;
        this.context = activity;
    }

    @Override
    public final void run() {
        owner.view.contentView.startAnimation(
                AnimationUtils.loadAnimation(this.context, android.R.anim.fade_out));
        // 8 is View.GONE, so the view also stops taking layout space.
        owner.view.contentView.setVisibility(8);
        ReadingPresenter presenter = owner.view.presenter;
        TaskRunner runner = presenter.taskRunner;
        // The next line requires the runner to be a ViewTaskRunner.
        PresenterAction action = new PresenterAction(presenter, 0);
        ((ViewTaskRunner) runner).enqueue(action);
    }
}
