package app.chip;

/* SKELETON */
public class ExplanationLinkClickListener {
}
