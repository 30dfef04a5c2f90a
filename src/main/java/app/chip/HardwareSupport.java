package app.chip;

/* SKELETON */
public class HardwareSupport {
}
