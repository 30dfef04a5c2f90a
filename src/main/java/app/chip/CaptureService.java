package app.chip;

/* SKELETON */
public class CaptureService {
}
