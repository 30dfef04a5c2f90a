package app.chip;

/* SKELETON */
public class AppInfo {
}
