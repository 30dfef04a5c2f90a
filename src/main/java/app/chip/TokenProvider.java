package app.chip;

/* SKELETON */
public class TokenProvider {
}
