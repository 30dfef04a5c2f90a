package app.chip;

/* SKELETON */
public interface FragmentAction {
}
