package app.chip;

/* SKELETON */
public class Logger {
}
