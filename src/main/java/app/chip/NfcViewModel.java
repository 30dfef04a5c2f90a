package app.chip;

/* SKELETON */
public class NfcViewModel {
}
