package app.chip;

/* SKELETON */
public class CardData {
}
