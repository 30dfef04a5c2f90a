package app.chip;

/* SKELETON */
public class SequenceObserver {
    public FaceCaptureSequence arg0;

    public SequenceObserver(FaceCaptureSequence arg0) {
        this.arg0 = arg0;
    }

}
