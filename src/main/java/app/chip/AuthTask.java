package app.chip;

/* SKELETON */
public class AuthTask {
}
