package app.chip;

/* SKELETON */
public class MyNumberCardStep {
}
