package app.chip;

/* SKELETON */
public class SignatureGroup {
}
