/*
 * Runnable that fades out the shared fade view, hides it, and then queues dismissal of the flow's
 * face toast on the presenter's dispatcher.
 */
package app.chip;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public final class ViewFadeOutTask
        implements Runnable {
    public final FlowState2 flow;
    public final Context context;

    public ViewFadeOutTask(FlowState2 flowState2, Activity activity) {
        flow = flowState2;
        context = activity;
    }

    @Override
    public final void run() {
        flow.shared.fadeView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        // The view is set to GONE in the same call that starts the fade, without waiting for the
        // animation to end.
        flow.shared.fadeView.setVisibility(View.GONE);
        FlowState2 cameraActivityState = flow;
        FaceVerifyPresenter presenter5oCamera = cameraActivityState.shared.presenter;
        FaceVerificationToast faceToast = cameraActivityState.toast;
        // The dismissal is posted rather than run here, so it runs later on the dispatcher with
        // the toast captured now.
        presenter5oCamera.dispatcher.post(new ToastDismissTask(presenter5oCamera, faceToast));
    }
}
