package app.chip;

/* SKELETON */
public class ExplanationFirstLinkClickListener {
}
