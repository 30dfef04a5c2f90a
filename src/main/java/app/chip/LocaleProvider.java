package app.chip;

/* SKELETON */
public class LocaleProvider {
}
