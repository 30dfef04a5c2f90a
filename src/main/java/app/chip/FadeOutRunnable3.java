/*
 * Fades out and hides the label view of an AnimatedMessageListener. It then posts a
 * VerificationStepTask with argument 1 for the label's CardCaptureController onto that
 * controller's dispatcher, which is cast to ThreadScheduler.
 */
package app.chip;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AnimationUtils;

public final class FadeOutRunnable3 implements Runnable {
    public final Context activity;
    public final AnimatedMessageListener screen;

    public FadeOutRunnable3(AnimatedMessageListener animatedMessageListener, Activity activity) {
        this.screen = animatedMessageListener;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnimatedMessageListener animatedMessageListener = this.screen;
        animatedMessageListener.label.view.startAnimation(AnimationUtils.loadAnimation(this.activity, android.R.anim.fade_out));
        // 8 is View.GONE, so the label stops taking layout space once the fade-out has started.
        this.screen.label.view.setVisibility(8);
        CardCaptureController cardCaptureController = this.screen.label.controller;
        ((ThreadScheduler) ((ResultCallback2) cardCaptureController.dispatcher)).post(new VerificationStepTask(cardCaptureController, 1));
    }
}
