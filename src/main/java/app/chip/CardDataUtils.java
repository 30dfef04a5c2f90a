package app.chip;

/* SKELETON */
public class CardDataUtils {
}
