/*
 * Decides whether a camera crop of a card is usable and answers with the result codes listed
 * below. checkCard and checkDiagonal ask the detector for the best box of the requested document
 * type on the scaled bitmap. checkCard then compares that box with the card frame mapped into the
 * same bitmap. checkQuality cuts the card out of the scaled bitmap, keeps its inner part and
 * converts it to luminance. It then turns mean brightness, contrast, highlights and sharpness into
 * levels 1 to 3, which are stored on the instance before the verdict is returned.
 */
package app.chip;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * Judges a card crop for the document capture. Result codes: 1 OK, 2 no card detected, 3 card too
 * small, 4 card outside the frame, 5 too dark, 6 glare, 7 blurred. The card is found with the
 * detector model; the detection thresholds are the SDK's chosen values (the originals are not in
 * the tree). The last quality check's levels (1 low, 2 middle, 3 high) and sharpness are kept for
 * the KPIs.
 */
public final class CardQualityChecker {
    /** A detection counts from this score on. */
    public static final float MIN_SCORE = 0.6F;
    /** The card must fill at least this share of the frame's width. */
    public static final float MIN_WIDTH_SHARE = 0.8F;
    /** How far (share of the frame size) the card may stick out of the frame. */
    public static final float BOUNDS_TOLERANCE = 0.1F;

    /**
     * Run on the scaled bitmap only; every item of the list it returns is cast to FrameState, so
     * other item types throw ClassCastException.
     */
    public final CardDetector detector;
    public final BitmapCreator bitmapCreator = new AndroidBitmapCreator();
    public final BiometricManager debugLog = new BiometricManager(1);
    /**
     * Written together only at the end of checkQuality, after all levels are computed; an
     * exception earlier in that method leaves the previous call's values in place.
     */
    public double sharpness;
    public int brightnessLevel;
    public int lightingLevel;
    public int blurLevel;

    public CardQualityChecker(CardDetector detector) {
        this.detector = detector;
    }

    /** Finds the side in the crop and checks that it fills the card frame. */
    public int checkCard(DocumentType type, CardCrop cropResult) {
        // Codes 3 and 4 are only reached when a detection of the requested type scored at least
        // MIN_SCORE.
        RectF found = find(type, cropResult);
        if (found == null) {
            return 2;
        }
        // The frame is mapped with the crop's own scaleRatio, so it is in the same scaled-bitmap
        // coordinates as the detector's box.
        CropRect frame = scaleRect(cropResult.scaleRatio, cropResult.cropRect, cropResult.cardRect);
        // Example: a frame 1000 wide needs a detected box at least 800 wide; 799 gives code 3.
        if (found.width() < frame.width * MIN_WIDTH_SHARE) {
            return 3;
        }
        // The tolerance scales with the frame. A frame at x 100 and 1000 wide accepts a box from
        // left 0 up to right 1200.
        float dx = frame.width * BOUNDS_TOLERANCE;
        float dy = frame.height * BOUNDS_TOLERANCE;
        if (found.left < frame.x - dx || found.top < frame.y - dy
                || found.right > frame.x + frame.width + dx || found.bottom > frame.y + frame.height + dy) {
            return 4;
        }
        return 1;
    }

    /** The tilted card only has to be recognised. */
    public int checkDiagonal(DocumentType type, CardCrop cropResult) {
        return find(type, cropResult) == null ? 2 : 1;
    }

    /**
     * Returns a copy of the highest-scoring box of the given type, or null when the scaled bitmap
     * is missing or nothing scores at least MIN_SCORE.
     */
    private RectF find(DocumentType type, CardCrop cropResult) {
        if (cropResult.scaled == null || cropResult.scaled.bitmap == null) {
            return null;
        }
        RectF best = null;
        // Starting the running best at MIN_SCORE makes one comparison serve as both the threshold
        // and the maximum search.
        float bestScore = MIN_SCORE;
        for (Object item : (List<?>) detector.detect(cropResult.scaled.bitmap)) {
            FrameState detection = (FrameState) item;
            // Null scores are skipped. Because the test is >=, a later equal score replaces an
            // earlier one: scores 0.7, 0.9, 0.9 keep the third box.
            if (detection.frame == type && detection.scale != null && detection.scale >= bestScore) {
                bestScore = detection.scale;
                best = new RectF(detection.bounds);
            }
        }
        return best;
    }

    /**
     * Brightness, glare and blur of the card's inner 80 %; strict (high phase) needs high levels,
     * otherwise middle levels pass.
     */
    public int checkQuality(CardCrop cropResult, boolean strict) {
                // Needs both the cropped and the scaled bitmaps to be present; a missing one
                // throws NullPointerException here, because there is no null check like find's.
                float croppedWidth = (cropResult.cropped.bitmap).getWidth();
                CropRect cropRect = cropResult.cropRect;
                // Maps the card rectangle from view coordinates into the cropped and
                // scaled bitmaps.
                CropRect croppedCardRect = scaleRect(croppedWidth / (cropRect.width * 1.0F), cropRect, cropResult.cardRect);
                float scaledWidth = (cropResult.scaled.bitmap).getWidth();
                CropRect cropRect2 = cropResult.cropRect;
                // Maps the same card rectangle into the scaled bitmap, using that bitmap's width
                // over the crop width as the scale; only this rectangle is cut out below.
                CropRect scaledCardRect = scaleRect(scaledWidth / (cropRect2.width * 1.0F), cropRect2, cropResult.cardRect);
                Bitmap croppedBitmap = cropResult.cropped.bitmap;
                int croppedX = croppedCardRect.x;
                int croppedY = croppedCardRect.y;
                int croppedRectWidth = croppedCardRect.width;
                int croppedRectHeight = croppedCardRect.height;
                Bitmap scaledBitmap = cropResult.scaled.bitmap;
                int scaledX = scaledCardRect.x;
                int scaledY = scaledCardRect.y;
                int scaledRectWidth = scaledCardRect.width;
                int scaledRectHeight = scaledCardRect.height;
                // The card cut-out comes from the scaled bitmap, so every metric below is measured
                // at that resolution.
                Bitmap cardBitmap = bitmapCreator.create(scaledBitmap, scaledX, scaledY, scaledRectWidth, scaledRectHeight);
                // Only the inner 80% of the card is analysed.
                Bitmap innerBitmap = Bitmap.createBitmap(cardBitmap, (int) (cardBitmap.getWidth() * 0.1),
                        (int) (cardBitmap.getHeight() * 0.1), (int) (cardBitmap.getWidth() * 0.8),
                        (int) (cardBitmap.getHeight() * 0.8));
                // Example: a 500×300 card gives an inner bitmap starting at (50, 30) and sized
                // 400×240, so a 10 % border is ignored on each side.
                int width = innerBitmap.getWidth();
                int height = innerBitmap.getHeight();
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                innerBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // The boxed copy is read back pixel by pixel in the luminance loop; the values are
                // unchanged.
                Integer[] boxedPixels = new Integer[pixelCount];
                for (int index = 0; index < pixelCount; index++) {
                    boxedPixels[index] = pixels[index];
                }
                // Converts ARGB pixels to 8-bit luminance.
                Byte[] luminance = new Byte[pixelCount];
                for (int row = 0; row < height; row++) {
                    for (int column = 0; column < width; column++) {
                        int index = row * width + column;
                        int color = boxedPixels[index];
                        // Integer luminance: the blue, green and red weights 116, 601
                        // and 306 sum to 1023, about 1024. Adding 512 before the shift
                        // by 10 rounds to nearest. Example: white 0xFFFFFF gives
                        // (255*1023+512)>>10 = 255.
                        luminance[index] = (byte) ((color & 0xff) * 116
                                + ((color >> 8 & 0xff) * 601 + (color >> 16 & 0xff) * 306) + 512 >> 10
                                & 0xff);
                    }
                }
                GrayImage grayImage = new GrayImage(width, height, luminance);
                int grayWidth = grayImage.width;
                int grayHeight = grayImage.height;
                // A long sum cannot overflow: even 255 for every pixel of a large bitmap stays far
                // below its range.
                long sum = 0L;
                for (int row = 0; row < grayHeight; row++) {
                    for (int column = 0; column < grayWidth; column++) {
                        sum += (long) grayImage.pixelAt(grayImage.width * row + column);
                    }
                }
                // Mean luminance normalised to 0..1. An empty inner region makes this
                // 0/0, which is NaN; NaN then fails both threshold tests and falls to
                // brightness level 3.
                double meanBrightness = (double) sum / (grayWidth * grayHeight) / 255.0;
                // Contrast, sharpness and the highlight triple come from ImageMetrics on the same
                // grey image; only the triple's second and third values are used below.
                double contrast = ImageMetrics.contrast(grayImage);
                double sharpness = ImageMetrics.sharpness(grayImage);
                MetricTriple highlights = ImageMetrics.highlights(grayImage);
                int brightnessLevel;
                // Brightness levels: below 0.45 is 1, below 0.55 is 2, otherwise 3.
                // Example: a mean of 0.5 gives level 2.
                if (meanBrightness < 0.45) {
                    brightnessLevel = 1;
                } else if (meanBrightness < 0.55) {
                    brightnessLevel = 2;
                } else {
                    brightnessLevel = 3;
                }
                int blurLevel;
                // Blur levels by sharpness: below 500 is 1, below 1500 is 2, otherwise
                // 3.
                if (sharpness < 500.0) {
                    blurLevel = 1;
                } else if (sharpness < 1500.0) {
                    blurLevel = 2;
                } else {
                    blurLevel = 3;
                }
                int lightingLevel;
                // Lighting level 1 only when contrast, highlight share and highlight
                // strength all exceed their thresholds.
                if (((contrast > 0.01 ? 1 : 0) & (((Double) highlights.second).doubleValue() > 0.003 ? 1 : 0)
                        & (((Double) highlights.third).doubleValue() > 1.0 ? 1 : 0)) != 0) {
                    lightingLevel = 1;
                } else {
                    // Example: contrast 0.02 with highlight share 0.001 fails the all-three test,
                    // then passes through contrast alone, giving lighting level 2.
                    int contrastFlag = contrast > 0.01 ? 1 : 0;
                    int highlightFlag = ((Double) highlights.second).doubleValue() > 0.003 ? 1 : 0;
                    // Java gives & higher precedence than |. So level 2 means (both
                    // highlight tests pass) or (contrast alone passes); otherwise the
                    // level is 3.
                    if (((((Double) highlights.third).doubleValue() > 1.0 ? 1 : 0) & highlightFlag | contrastFlag) != 0) {
                        lightingLevel = 2;
                    } else {
                        lightingLevel = 3;
                    }
                }
                // The metrics are stored before the verdict, so a failing check still leaves its
                // levels and sharpness readable for the KPIs.
                this.sharpness = sharpness;
                this.brightnessLevel = brightnessLevel;
                this.lightingLevel = lightingLevel;
                this.blurLevel = blurLevel;
                // Checks run in a fixed order (brightness, then lighting, then blur),
                // so the first failing one decides the result code: 5, 6 or 7.
                if (!isAcceptable(brightnessLevel, strict)) {
                    return 5;
                } else if (!isAcceptable(lightingLevel, strict)) {
                    return 6;
                } else if (!isAcceptable(blurLevel, strict)) {
                    return 7;
                } else {
                    return 1;
                }
    }

    /** A level passes when high, or at least middle outside the strict phase. */
    public static boolean isAcceptable(int level, boolean strict) {
        // Level 1 never passes. Level 2 passes only when not strict, and level 3 always passes:
        // strict with level 2 returns false, non-strict with level 2 returns true.
        return strict ? level == 3 : level >= 2;
    }

    /** The KPI score of a level (1 low, 2 middle, 3 high). */
    public static int toScore(int level) {
        // The level is returned unchanged, so the KPI score is 1, 2 or 3.
        return level;
    }

    /** The card rectangle relative to the crop, scaled into the crop's bitmap. */
    public static CropRect scaleRect(float scale, CropRect cropRect, CropRect cardRect) {
        // Subtracts the crop origin first, then scales, and the int casts truncate toward zero.
        // Example: crop at (100, 50), card (150, 80, 400, 250), scale 0.5 gives (25, 15, 200,
        // 125).
        return new CropRect((int) ((cardRect.x - cropRect.x) * scale), (int) ((cardRect.y - cropRect.y) * scale),
                (int) (cardRect.width * scale), (int) (cardRect.height * scale));
    }
}
