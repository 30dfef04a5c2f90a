package app.chip;

/* SKELETON */
public class NativeObjectReference {
}
