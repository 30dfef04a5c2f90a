package app.chip;

/* SKELETON */
public class CardChannel {
}
