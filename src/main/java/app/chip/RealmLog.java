package app.chip;

/* SKELETON */
public class RealmLog {
}
