package app.chip;

/* SKELETON */
public class FragmentState {
}
