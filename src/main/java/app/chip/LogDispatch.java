package app.chip;

/* SKELETON */
public class LogDispatch {
}
