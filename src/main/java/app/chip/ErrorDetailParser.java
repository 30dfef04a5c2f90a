package app.chip;

/* SKELETON */
public class ErrorDetailParser {
}
