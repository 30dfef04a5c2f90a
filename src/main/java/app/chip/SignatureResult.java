package app.chip;

/* SKELETON */
public class SignatureResult {
}
