package app.chip;

import asia.liquidinc.ekyc.applicant.face.ui.FaceVerificationFragment;

/** Shows the toast of a capture step; the step goes on once the toast has gone. */
public class GuideDialog implements Runnable {
    public FaceVerificationFragment dialogFragment;
    public FaceVerificationToast arg1;

    public GuideDialog(FaceVerificationFragment dialogFragment, FaceVerificationToast arg1) {
        this.dialogFragment = dialogFragment;
        this.arg1 = arg1;
    }

    @Override
    public void run() {
        dialogFragment.showToast(arg1);
    }
}
