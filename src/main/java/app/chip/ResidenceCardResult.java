package app.chip;

/* SKELETON */
public class ResidenceCardResult {
    public int resultCode;

}
