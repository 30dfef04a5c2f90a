package app.chip;

/* SKELETON */
public class ReadResultListener {
}
