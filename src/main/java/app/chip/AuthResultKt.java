package app.chip;

/* SKELETON */
public class AuthResultKt {
}
