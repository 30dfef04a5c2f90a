package app.chip;

/* SKELETON */
public class FormatterHolder {
}
