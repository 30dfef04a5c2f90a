package app.chip;

/* SKELETON */
public class HeaderLayoutListener {
}
