package app.chip;

/* SKELETON */
public class HeaderContent {
}
