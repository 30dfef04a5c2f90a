package app.chip;

/* SKELETON */
public class ChipFailure {
    public ChipErrorCode arg0;

    public ChipFailure(ChipErrorCode arg0) {
        this.arg0 = arg0;
    }

}
