package app.chip;

/* SKELETON */
public class CipherFactory {
}
