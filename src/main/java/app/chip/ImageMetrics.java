/*
 * Computes contrast, sharpness and glare statistics from a GrayImage's unsigned luminance values.
 * Each method walks the flat pixel array through pixelAt. An empty image yields zeros instead of a
 * division by zero. highlights builds on mean and contrast, so all three use the same mean.
 */
package app.chip;

/**
 * Measurements the card quality check uses on the luminance of the card's inner area. The
 * formulas are the SDK's chosen ones (the original ones are not in the tree); the thresholds that
 * judge them are in the quality check.
 */
public final class ImageMetrics {
    /** A pixel at or above this luminance counts as a highlight (glare). */
    public static final int HIGHLIGHT_LUMINANCE = 250;

    private ImageMetrics() {
    }

    /**
     * The arithmetic mean of all pixels. The sum is a long, so millions of pixels of up to 255
     * each still add up exactly.
     */
    static double mean(GrayImage image) {
        int count = image.width * image.height;
        if (count == 0) {
            return 0.0;
        }
        long sum = 0L;
        for (int i = 0; i < count; i++) {
            sum += image.pixelAt(i);
        }
        return (double) sum / count;
    }

    /** Standard deviation of the luminance, as a share of the full range (0..1). */
    public static double contrast(GrayImage image) {
        int count = image.width * image.height;
        if (count == 0) {
            return 0.0;
        }
        double mean = mean(image);
        double squares = 0.0;
        for (int i = 0; i < count; i++) {
            double d = image.pixelAt(i) - mean;
            squares += d * d;
        }
        // The population deviation divided by 255. For example, an image that is half 0 and half
        // 255 has mean 127.5 and deviation 127.5, and returns 0.5.
        return Math.sqrt(squares / count) / 255.0;
    }

    /** Variance of the 4-neighbour Laplacian: high for a sharp image, low for a blurred one. */
    public static double sharpness(GrayImage image) {
        int w = image.width;
        int h = image.height;
        // The Laplacian needs a neighbour on every side, so the one-pixel border is skipped; an
        // image smaller than 3x3 has no interior pixels at all.
        if (w < 3 || h < 3) {
            return 0.0;
        }
        int count = 0;
        double sum = 0.0;
        double squares = 0.0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                double laplacian = image.pixelAt(i - w) + image.pixelAt(i + w) + image.pixelAt(i - 1)
                        + image.pixelAt(i + 1) - 4.0 * image.pixelAt(i);
                sum += laplacian;
                squares += laplacian * laplacian;
                count++;
            }
        }
        double mean = sum / count;
        // The variance is computed as the mean of squares minus the squared mean; a flat image
        // gives a Laplacian of 0 everywhere and returns 0.
        return squares / count - mean * mean;
    }

    /**
     * Glare: the number of highlight pixels, their share of the image and how far their mean lies
     * above the image mean, in standard deviations.
     */
    public static MetricTriple highlights(GrayImage image) {
        int count = image.width * image.height;
        if (count == 0) {
            return new MetricTriple(0.0, 0.0, 0.0);
        }
        long highlightCount = 0L;
        long highlightSum = 0L;
        for (int i = 0; i < count; i++) {
            int value = image.pixelAt(i);
            if (value >= HIGHLIGHT_LUMINANCE) {
                highlightCount++;
                highlightSum += value;
            }
        }
        double share = (double) highlightCount / count;
        double strength = 0.0;
        // Strength is computed only when highlights exist; an all-equal image has deviation 0, and
        // its strength is reported as 0 instead of being divided by zero.
        if (highlightCount > 0) {
            double deviation = contrast(image) * 255.0;
            double excess = (double) highlightSum / highlightCount - mean(image);
            // For example, an image mean of 100, a deviation of 50 and a highlight mean of 252
            // give (252 - 100) / 50 = 3.04.
            strength = deviation == 0.0 ? 0.0 : excess / deviation;
        }
        return new MetricTriple((double) highlightCount, share, strength);
    }
}
