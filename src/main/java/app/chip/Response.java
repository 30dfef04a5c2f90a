package app.chip;

/* SKELETON */
public class Response {
}
