package app.chip;

/* SKELETON */
public class ReferenceBuffer {
}
