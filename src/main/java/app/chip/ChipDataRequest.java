package app.chip;

/* SKELETON */
public class ChipDataRequest {
}
