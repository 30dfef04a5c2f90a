package app.chip;

/* SKELETON */
public class CipherImpl {
}
