package app.chip;

/* SKELETON */
public class NfcState {
}
