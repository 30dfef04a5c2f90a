package app.chip;

/* SKELETON */
public class KycViewModelFactory {
}
