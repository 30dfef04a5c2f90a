package app.chip;

/* SKELETON */
public class Pin2ClickListener {
}
