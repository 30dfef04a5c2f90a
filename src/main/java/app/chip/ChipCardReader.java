package app.chip;

/* SKELETON */
public class ChipCardReader {
    public int arg0;

    public ChipCardReader(int arg0) {
        this.arg0 = arg0;
    }

}
