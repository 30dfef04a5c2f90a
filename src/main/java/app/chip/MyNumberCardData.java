package app.chip;

/* SKELETON */
public class MyNumberCardData {
}
