/*
 * Fades out and hides the verification overlay, then posts an EventBus built from the controller
 * onto the controller's state dispatcher.
 */
package app.chip;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * フェードアウトアニメーション.
 */
public final class FadeOutRunnable4 implements Runnable {
    public final VerificationView owner;
    /**
     * Typed as Context but filled from the Activity given to the constructor; it is used only to
     * load the animation.
     */
    public final Context activity;

    public FadeOutRunnable4(VerificationView verificationView, Activity activity) {
        this.owner = verificationView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The platform fade_out animation runs, and visibility 8 (View.GONE) keeps the overlay
        // hidden once it ends.
        this.owner.binding.overlayView.startAnimation(AnimationUtils.loadAnimation(this.activity, android.R.anim.fade_out));
        this.owner.binding.overlayView.setVisibility(8);
        ((StateDispatcher) this.owner.binding.controller.state).post(new EventBus(this.owner.binding.controller));
    }
}
