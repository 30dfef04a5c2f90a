package app.chip;

/* SKELETON */
public class ChipSessionStore {
    public ProgressHolder items;

}
