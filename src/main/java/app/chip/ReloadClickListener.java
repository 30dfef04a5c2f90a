package app.chip;

import android.app.Activity;
import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final DocumentVerificationFragment3 fragment;

    public ReloadClickListener(DocumentVerificationFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DocumentVerificationFragment3 fragment = this.fragment;
        ViewVisibilityRunnable visibilityRunnable = fragment.visibilityRunnable;

        visibilityRunnable.target = fragment.takePictureButton;
        visibilityRunnable.value = 2;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(visibilityRunnable);
        }

        CardCaptureController cardCaptureController = this.fragment.presenter;
        ((ResultCallback2) cardCaptureController.dispatcher).post(new VerificationStepTask(cardCaptureController, 0));
        CardCaptureController cardCaptureController2 = this.fragment.presenter;
        ((ResultCallback2) cardCaptureController2.dispatcher).postDelayed(new EventBus(cardCaptureController2), 200L);
    }
}
