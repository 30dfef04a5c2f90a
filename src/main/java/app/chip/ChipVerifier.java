package app.chip;

/* SKELETON */
public class ChipVerifier {
}
