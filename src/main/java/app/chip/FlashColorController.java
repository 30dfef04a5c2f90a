package app.chip;

import asia.liquidinc.ekyc.applicant.face.ui.FaceVerificationFragment;

/** Lights the flash view in a colour; once it shows, the flash step knows its mode (the mode's id + 1). */
public class FlashColorController implements Runnable {
    public FaceVerificationFragment flashFragment;
    public FlashColorMode mode;
    public int arg2;

    public FlashColorController(FaceVerificationFragment flashFragment, FlashColorMode mode, int arg2) {
        this.flashFragment = flashFragment;
        this.mode = mode;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        flashFragment.flashView.setBackgroundColor(arg2);
        ((VerifyState) flashFragment.presenter.components.controller.state).flashMode = mode.modeId + 1;
    }
}
