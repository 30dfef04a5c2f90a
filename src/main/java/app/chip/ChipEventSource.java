package app.chip;

/* SKELETON */
public class ChipEventSource {
}
