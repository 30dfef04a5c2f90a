package app.chip;

/* SKELETON */
public class CardReader {
}
