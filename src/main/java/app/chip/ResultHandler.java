package app.chip;

/* SKELETON */
public class ResultHandler {
}
