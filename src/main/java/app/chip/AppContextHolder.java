package app.chip;

/* SKELETON */
public class AppContextHolder {
}
