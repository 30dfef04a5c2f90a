package app.chip;

/* SKELETON */
public class EncoderRegistry {
}
