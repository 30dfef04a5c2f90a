package app.chip;

/* SKELETON */
public class ResidenceInputListener {
}
