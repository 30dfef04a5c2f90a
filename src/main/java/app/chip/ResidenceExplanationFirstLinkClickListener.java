package app.chip;

/* SKELETON */
public class ResidenceExplanationFirstLinkClickListener {
}
