package app.chip;

/* SKELETON */
public class FinishReadingAction {
    public ExtraneousChipVerificationFragment arg0;

    public FinishReadingAction(ExtraneousChipVerificationFragment arg0) {
        this.arg0 = arg0;
    }

}
