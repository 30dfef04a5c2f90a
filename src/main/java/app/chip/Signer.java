package app.chip;

/* SKELETON */
public class Signer {
}
