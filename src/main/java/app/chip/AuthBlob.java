package app.chip;

/* SKELETON */
public class AuthBlob {
}
