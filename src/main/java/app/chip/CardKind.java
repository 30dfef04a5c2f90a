package app.chip;

/* SKELETON */
public class CardKind {
}
