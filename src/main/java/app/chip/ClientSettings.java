package app.chip;

/* SKELETON */
public class ClientSettings {
}
