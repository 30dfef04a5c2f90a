package app.chip;

/* SKELETON */
public class DetailListener {
}
