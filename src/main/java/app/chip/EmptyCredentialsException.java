package app.chip;

/* SKELETON */
public class EmptyCredentialsException {
}
