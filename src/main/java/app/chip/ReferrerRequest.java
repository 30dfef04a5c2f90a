package app.chip;

/* SKELETON */
public class ReferrerRequest {
}
