package app.chip;

/* SKELETON */
public class RawAuthBlob {
}
