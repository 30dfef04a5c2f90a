package app.chip;

/* SKELETON */
public class ChipReaderState {
    public boolean chip;
    public int status;

}
