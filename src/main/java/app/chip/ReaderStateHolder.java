package app.chip;

/* SKELETON */
public class ReaderStateHolder {
    public ReaderStateHolder states;

}
