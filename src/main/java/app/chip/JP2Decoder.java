package app.chip;

/* SKELETON */
public class JP2Decoder {
}
