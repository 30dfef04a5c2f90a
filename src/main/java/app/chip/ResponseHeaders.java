package app.chip;

/* SKELETON */
public class ResponseHeaders {
}
