package app.chip;

/* SKELETON */
public class NfcSdk {
}
