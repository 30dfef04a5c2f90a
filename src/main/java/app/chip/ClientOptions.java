package app.chip;

/* SKELETON */
public class ClientOptions {
}
