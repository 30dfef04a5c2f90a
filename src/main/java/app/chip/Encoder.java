package app.chip;

/* SKELETON */
public class Encoder {
}
