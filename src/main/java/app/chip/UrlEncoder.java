package app.chip;

/* SKELETON */
public class UrlEncoder {
}
