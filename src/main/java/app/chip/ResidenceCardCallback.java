package app.chip;

/* SKELETON */
public class ResidenceCardCallback {
}
