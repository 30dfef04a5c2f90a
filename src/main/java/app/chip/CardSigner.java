package app.chip;

/* SKELETON */
public class CardSigner {
}
