package app.chip;

/* SKELETON */
public class DefaultVerificationListener {
}
