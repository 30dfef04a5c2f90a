package app.chip;

/* SKELETON */
public class TokenExpiredException {
}
