package app.chip;

/* SKELETON */
public class FragmentTask {
}
