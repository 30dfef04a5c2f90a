package app.chip;

/* SKELETON */
public class JpegEncoder {
}
