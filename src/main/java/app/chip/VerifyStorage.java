package app.chip;

/* SKELETON */
public class VerifyStorage {
}
