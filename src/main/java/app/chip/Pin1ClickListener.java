package app.chip;

/* SKELETON */
public class Pin1ClickListener {
}
