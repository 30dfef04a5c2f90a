package app.chip;

/* SKELETON */
public class AppComponents {
}
