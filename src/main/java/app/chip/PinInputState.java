package app.chip;

/* SKELETON */
public class PinInputState {
}
