package app.chip;

/* SKELETON */
public class EncoderProvider {
}
