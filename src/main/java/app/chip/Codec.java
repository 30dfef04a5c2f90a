package app.chip;

/* SKELETON */
public class Codec {
}
