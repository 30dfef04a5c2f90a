package app.chip;

/* SKELETON */
public class CipherWrapper {
}
