package app.chip;

/* SKELETON */
public class FragmentManagerAction {
}
