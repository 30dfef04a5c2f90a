package app.chip;

/* SKELETON */
public class EncoderRegistry {
    public EventEncoder encoder;

}
