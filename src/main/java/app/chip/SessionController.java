package app.chip;

/* SKELETON */
public class SessionController {
}
