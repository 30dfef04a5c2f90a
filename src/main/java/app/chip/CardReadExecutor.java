package app.chip;

/* SKELETON */
public class CardReadExecutor {
}
