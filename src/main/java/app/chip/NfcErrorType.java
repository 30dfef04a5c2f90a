package app.chip;

/* SKELETON */
public class NfcErrorType {
}
