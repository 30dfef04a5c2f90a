package app.chip;

/* SKELETON */
public class FaceRequestSender {
}
