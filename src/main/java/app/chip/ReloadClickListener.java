/*
 * Each click asks the fragment's current presenter to take a picture. The presenter is read at
 * click time, so it must be set by then or the click throws NullPointerException.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.common.DocumentCaptureFlow;

public final class ReloadClickListener implements View.OnClickListener {

    public final DocumentVerificationFragment3 fragment;

    public ReloadClickListener(DocumentVerificationFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DocumentCaptureFlow cardCaptureController = this.fragment.presenter;
        cardCaptureController.takePicture();
    }
}
