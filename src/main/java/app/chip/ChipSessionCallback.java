package app.chip;

/* SKELETON */
public class ChipSessionCallback {
    public Object outer;

}
