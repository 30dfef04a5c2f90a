package app.chip;

/* SKELETON */
public class MyNumberExplanationFirstLinkClickListener {
}
