package app.chip;

/* SKELETON */
public enum TermsOfUseError {
}
