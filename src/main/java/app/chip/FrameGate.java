package app.chip;

/* SKELETON */
public class FrameGate {
}
