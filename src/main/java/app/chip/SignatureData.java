package app.chip;

/* SKELETON */
public class SignatureData {
}
