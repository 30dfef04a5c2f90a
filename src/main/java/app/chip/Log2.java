package app.chip;

/* SKELETON */
public class Log2 {
}
