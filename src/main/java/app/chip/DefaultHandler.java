package app.chip;

/* SKELETON */
public class DefaultHandler {
}
