package app.chip;

/* SKELETON */
public class DebugLog {
}
