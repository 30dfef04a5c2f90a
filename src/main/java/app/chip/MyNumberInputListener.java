package app.chip;

/* SKELETON */
public class MyNumberInputListener {
}
