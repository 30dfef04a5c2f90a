package app.chip;

/* SKELETON */
public class ResourceManager {
}
