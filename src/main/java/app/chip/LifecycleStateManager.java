package app.chip;

/* SKELETON */
public class LifecycleStateManager {
}
