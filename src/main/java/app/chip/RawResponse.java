package app.chip;

/* SKELETON */
public class RawResponse {
}
