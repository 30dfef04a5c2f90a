package app.chip;

/* SKELETON */
public class ReaderConfig {
    public Object timeoutMs;

}
