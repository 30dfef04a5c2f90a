package app.chip;

/* SKELETON */
public class PermissionCompat {
}
