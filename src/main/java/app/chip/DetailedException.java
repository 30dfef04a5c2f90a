package app.chip;

/* SKELETON */
public class DetailedException {
}
