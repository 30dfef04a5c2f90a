package app.chip;

/* SKELETON */
public class MyNumberCardListener {
}
