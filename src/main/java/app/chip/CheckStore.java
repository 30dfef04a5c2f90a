package app.chip;

/* SKELETON */
public class CheckStore {
    public ChipReaderState items;

}
