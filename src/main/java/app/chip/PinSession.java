package app.chip;

/* SKELETON */
public class PinSession {
}
