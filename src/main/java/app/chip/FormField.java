package app.chip;

/* SKELETON */
public class FormField {
}
