package app.chip;

/* SKELETON */
public class ReadCompletedRunnable {
    public ChipVerificationFragment arg0;

    public ReadCompletedRunnable(ChipVerificationFragment arg0) {
        this.arg0 = arg0;
    }

}
