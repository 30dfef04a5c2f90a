package app.chip;

/* SKELETON */
public class EncoderProvider {
    public Encoder encoder;

}
