package app.chip;

/* SKELETON */
public class DecryptException {
}
