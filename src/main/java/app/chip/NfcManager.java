package app.chip;

/* SKELETON */
public interface NfcManager {
}
