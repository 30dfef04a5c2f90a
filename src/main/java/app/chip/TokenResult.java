package app.chip;

/* SKELETON */
public class TokenResult {
}
