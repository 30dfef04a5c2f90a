package app.chip;

/* SKELETON */
public class LogoutHandler {
}
