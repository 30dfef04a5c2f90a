package app.chip;

/* SKELETON */
public class CardSource {
}
