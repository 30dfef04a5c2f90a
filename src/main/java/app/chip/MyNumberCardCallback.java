package app.chip;

/* SKELETON */
public class MyNumberCardCallback {
}
