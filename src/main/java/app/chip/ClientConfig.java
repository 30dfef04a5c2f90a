package app.chip;

/* SKELETON */
public class ClientConfig {
}
