package app.chip;

/* SKELETON */
public class SubscribeOnSource {
}
