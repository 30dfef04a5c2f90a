package app.chip;

/* SKELETON */
public class CaptureComponent {
}
