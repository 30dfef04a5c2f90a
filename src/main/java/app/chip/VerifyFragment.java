package app.chip;

/* SKELETON */
public class VerifyFragment {
}
