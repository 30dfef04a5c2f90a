package app.chip;

/* SKELETON */
public class AppInstanceClient {
}
