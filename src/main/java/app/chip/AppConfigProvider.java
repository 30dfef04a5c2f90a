package app.chip;

/* SKELETON */
public class AppConfigProvider {
}
