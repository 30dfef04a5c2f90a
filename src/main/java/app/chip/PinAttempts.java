package app.chip;

/* SKELETON */
public class PinAttempts {
}
