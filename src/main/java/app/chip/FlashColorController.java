package app.chip;

/* SKELETON */
public class FlashColorController {
    public FaceVerificationFragment flashFragment;
    public FlashColorMode mode;
    public int arg2;

    public FlashColorController(FaceVerificationFragment flashFragment, FlashColorMode mode, int arg2) {
        this.flashFragment = flashFragment;
        this.mode = mode;
        this.arg2 = arg2;
    }

}
