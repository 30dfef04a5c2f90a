package app.chip;

/* SKELETON */
public class PayloadSigner {
}
