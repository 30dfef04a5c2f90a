package app.chip;

/* SKELETON */
public class PinAttempts {
    public int count;

}
