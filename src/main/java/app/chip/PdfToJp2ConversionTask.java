package app.chip;

/* SKELETON */
public class PdfToJp2ConversionTask {
}
