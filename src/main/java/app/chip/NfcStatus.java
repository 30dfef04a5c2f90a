package app.chip;

/* SKELETON */
public enum NfcStatus {
}
