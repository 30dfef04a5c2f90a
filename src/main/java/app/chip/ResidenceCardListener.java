package app.chip;

/* SKELETON */
public class ResidenceCardListener {
}
