package app.chip;

/* SKELETON */
public class BiometricManager {
}
