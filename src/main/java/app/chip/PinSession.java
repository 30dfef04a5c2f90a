package app.chip;

/* SKELETON */
public class PinSession {
    public PinAttempts attempts;

}
