/*
 * Judges whether a captured frame is good enough for face verification. checkFaceRegion and
 * validateFace run the card detector on the secondary image and pick the best matching face
 * through selectBestFace. They return 2 when no face qualifies, 4 when the face leaves the allowed
 * region, 3 when it fails to cover the inner region, and 1 otherwise. assessImage crops the card
 * area, converts it to grayscale, grades lighting, blur and glare on a 1-to-3 scale and stores
 * those grades in fields. It returns 5, 6 or 7 for the first failing grade, else 1. The rectangles
 * and candidates list are scratch state that each call overwrites.
 */
package app.chip;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.biometric.BiometricManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class FaceQualityChecker {
    public ProcessStateListener detector;
    public final FaceConfig settings;
    /**
     * These are the last grades written by assessImage, each from 1 (worst) to 3 (best); sharpness
     * keeps the raw Laplacian variance behind blurLevel.
     */
    public int blurLevel = 0;
    public double sharpness = 0.0d;
    public int lightingLevel = 0;
    public int glareLevel = 0;
    /**
     * selectBestFace clears and refills this list on each call and sorts it with comparator; its
     * first element after sorting is the chosen face.
     */
    public final ArrayList<FrameState> candidates = new ArrayList<>();
    public final OrderComparator comparator = new OrderComparator(1);
    public StepListener2 bitmapFactory = null;
    /**
     * imageBounds covers the whole secondary image, faceRegion is the outer box a face must fit
     * inside, and innerRegion is the box a face must fully cover.
     */
    public RectF imageBounds = new RectF();
    public RectF faceRegion = new RectF();
    public RectF innerRegion = new RectF();
    public final BiometricManager biometricManager;
    public HttpClient client = null;

    public FaceQualityChecker(CardDetector cardDetector, HttpClient httpClient, FaceConfig faceConfig, VerifyContext verifyContext, BiometricManager biometricManager) {
        this.detector = cardDetector;
        this.client = httpClient;
        this.settings = faceConfig;
        this.bitmapFactory = verifyContext;
        this.biometricManager = biometricManager;
    }

    // Maps level 1..3 to 3..1; other non-zero values give 0
    public static int reverseLevel(int i) {
        // Zero is rejected by throw null, which raises a NullPointerException instead of returning
        // a level.
        if (i == 0) {
            throw null;
        }
        switch (i - 1) {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Returns 2 when no face qualifies, 4 when the chosen face is not inside faceRegion, 3 when it
     * does not cover innerRegion, and 1 otherwise; it also records the chosen face's scale as the
     * source's confidence.
     */
    public final int checkFaceRegion(DocumentType documentType, DetectionSource detectionSource) {
        int i;
        FrameState frameStateSelectBestFace = selectBestFace(((CardDetector) this.detector).detect((Bitmap) detectionSource.secondarySource.image), documentType);
        if (frameStateSelectBestFace != null) {
            detectionSource.confidence = frameStateSelectBestFace.scale;
        }
        if (frameStateSelectBestFace == null) {
            return 2;
        }
        this.imageBounds.setEmpty();
        this.faceRegion.setEmpty();
        this.innerRegion.setEmpty();
        this.imageBounds.set(0.0f, 0.0f, ((Bitmap) detectionSource.secondarySource.image).getWidth(), ((Bitmap) detectionSource.secondarySource.image).getHeight());
        int width = ((Bitmap) detectionSource.secondarySource.image).getWidth();
        int height = ((Bitmap) detectionSource.secondarySource.image).getHeight();
        // f converts screen coordinates into model-input coordinates; the card frame's x is used
        // as is, while its y is taken relative to the trim frame's top.
        float f = detectionSource.scaleScreenToCapture * detectionSource.scaleCaptureToTfliteInput;
        Box box = detectionSource.trimFrameRect;
        Box box2 = detectionSource.cardFrameRect;
        float f2 = box2.x * f;
        float f3 = (box2.y - box.y) * f;
        float f4 = (box2.width * f) + f2;
        float f5 = (box2.height * f) + f3;
        Objects.requireNonNull(this.settings);
        // The margin is 5 percent of the image size per side; for example, a 320-wide image widens
        // the card box by 16 on both left and right.
        float f11 = width * 0.05f;
        float f12 = height * 0.05f;
        float f6;
        float f7;
        // With a zero width, the horizontal bounds collapse to 0, giving an empty region; an empty
        // RectF contains nothing, so the result becomes 4.
        if (f11 != 0.0f) {
            f6 = f2 - f11;
            f7 = f4 + f11;
        } else {
            f6 = 0.0f;
            f7 = 0.0f;
        }
        float f8 = 0.0f;
        float f9;
        // In the same way, a zero height leaves both top and bottom at 0.
        if (f12 != 0.0f) {
            f8 = f3 - f12;
            f9 = f5 + f12;
        } else {
            f9 = 0.0f;
        }
        this.faceRegion.set(f6, f8, f7, f9);
        Objects.requireNonNull(this.settings);
        // innerRegion is the image shrunk by 20 percent on every side; for example, a 320x240
        // image gives 64,48 to 256,192.
        float fWidth = this.imageBounds.width() * 0.2f;
        float fHeight2 = this.imageBounds.height() * 0.2f;
        this.innerRegion.set(this.imageBounds.left + fWidth, this.imageBounds.top + fHeight2, this.imageBounds.right - fWidth, this.imageBounds.bottom - fHeight2);
        RectF rectF = frameStateSelectBestFace.bounds;
        RectF rectF2 = this.faceRegion;
        RectF rectF3 = this.innerRegion;
        // zContains means the face box lies wholly inside faceRegion; zContains2 means the face
        // box fully covers innerRegion.
        boolean zContains = rectF2.contains(rectF);
        boolean zContains2 = rectF.contains(rectF3);
        BiometricManager biometricManager = this.biometricManager;
        rectF.toString();
        Objects.requireNonNull(biometricManager);
        BiometricManager biometricManager2 = this.biometricManager;
        rectF2.toString();
        Objects.requireNonNull(biometricManager2);
        BiometricManager biometricManager3 = this.biometricManager;
        Objects.toString(rectF3);
        Objects.requireNonNull(biometricManager3);
        Objects.requireNonNull(this.biometricManager);
        // The containment failure (4) is checked before the coverage failure (3), so a face that
        // fails both reports 4.
        if (!zContains) {
            i = 4;
        } else if (!zContains2) {
            i = 3;
        } else {
            i = 1;
        }
        return i;
    }

    /**
     * Grades the card crop of the secondary image for lighting, glare and blur; z selects strict
     * mode, where only grade 3 passes.
     */
    public final int assessImage(DetectionSource detectionSource, boolean z) {
        // Each rect maps the card frame into one image's pixels, scaled by the image width over
        // the trim frame width; for example, a 1000-wide image with a 500-wide trim frame doubles
        // every coordinate.
        Box boxScaleRect = scaleRect(((Bitmap) detectionSource.primarySource.image).getWidth() / (detectionSource.trimFrameRect.width * 1.0f), detectionSource.trimFrameRect, detectionSource.cardFrameRect);
        Box boxScaleRect2 = scaleRect(((Bitmap) detectionSource.secondarySource.image).getWidth() / (detectionSource.trimFrameRect.width * 1.0f), detectionSource.trimFrameRect, detectionSource.cardFrameRect);
        Bitmap bitmap = (Bitmap) detectionSource.primarySource.image;
        StepListener2 stepListener2 = this.bitmapFactory;
        int i = boxScaleRect.x;
        int i2 = boxScaleRect.y;
        int i3 = boxScaleRect.width;
        int i4 = boxScaleRect.height;
        Objects.requireNonNull((VerifyContext) stepListener2);
        Bitmap.createBitmap(bitmap, i, i2, i3, i4, null, false);
        Bitmap bitmap2 = (Bitmap) detectionSource.secondarySource.image;
        StepListener2 stepListener22 = this.bitmapFactory;
        Objects.requireNonNull((VerifyContext) stepListener22);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap2, boxScaleRect2.x, boxScaleRect2.y, boxScaleRect2.width, boxScaleRect2.height, null, false);
        Objects.requireNonNull(this.client);
        // Keeps the central 80 percent of the crop by trimming 10 percent from each edge; for
        // example, 200x100 becomes 160x80 starting at 20,10.
        Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(bitmapCreateBitmap, (int) (bitmapCreateBitmap.getWidth() * 0.1d), (int) (bitmapCreateBitmap.getHeight() * 0.1d), (int) (bitmapCreateBitmap.getWidth() * 0.8d), (int) (bitmapCreateBitmap.getHeight() * 0.8d));
        int width = bitmapCreateBitmap2.getWidth();
        int height = bitmapCreateBitmap2.getHeight();
        int i5 = width * height;
        int[] iArr = new int[i5];
        bitmapCreateBitmap2.getPixels(iArr, 0, width, 0, 0, width, height);
        Integer[] numArr = new Integer[i5];
        for (int i6 = 0; i6 < i5; i6++) {
            numArr[i6] = Integer.valueOf(iArr[i6]);
        }
        // Grayscale luma per pixel
        Byte[] bArr = new Byte[i5];
        for (int i7 = 0; i7 < height; i7++) {
            for (int i8 = 0; i8 < width; i8++) {
                int iB = Integer.valueOf(i7).intValue() * width + i8;
                int iIntValue = numArr[iB].intValue();
                // This is fixed-point luma: the weights 306, 601 and 116 for red, green and blue
                // sum to 1023, and adding 512 rounds before the shift by 10 divides by 1024. For
                // example, white 255,255,255 gives (255*1023+512)>>10 = 255.
                bArr[iB] = Byte.valueOf((byte) (((((iIntValue & 255) * 116) + ((((iIntValue >> 8) & 255) * 601) + (((iIntValue >> 16) & 255) * 306)) + 512) >> 10) & 255));
            }
        }
        UnsignedByteArray unsignedByteArray = new UnsignedByteArray(width, height, bArr);
        long unsignedByte = 0;
        for (int i10 = 0; i10 < unsignedByteArray.height; i10++) {
            for (int i11 = 0; i11 < unsignedByteArray.width; i11++) {
                unsignedByte += unsignedByteArray.getUnsignedByte((unsignedByteArray.width * i10) + i11);
            }
        }
        // d is the mean brightness scaled to 0..1; for example, an average luma of 127.5 gives
        // 0.5.
        double d = (((double) unsignedByte) / (unsignedByteArray.width * unsignedByteArray.height)) / 255.0d;
        double dEstimateThreshold = ImageQualityMetrics.estimateThreshold(unsignedByteArray);
        double dLaplacianVariance = ImageQualityMetrics.laplacianVariance(unsignedByteArray);
        Pair2<Double, Double> pairMeasureBrightness = ImageQualityMetrics.measureBrightness(unsignedByteArray);
        int i14 = 3;
        // Lighting grade is 1 below 0.45, 2 below 0.55 and 3 otherwise, so a brightness of 0.5
        // grades 2.
        int i12 = d < 0.45d ? 1 : d < 0.55d ? 2 : 3;
        // Blur grade is 1 for a variance under 1500, 2 under 4000 and 3 otherwise.
        int i13 = dLaplacianVariance < 1500.0d ? 1 : dLaplacianVariance < 4000.0d ? 2 : 3;
        // Glare grade starts at 3. It drops to 1 when all three measures exceed their limits, and
        // to 2 when either the threshold measure alone or both brightness measures exceed theirs.
        if (dEstimateThreshold > 0.01d & pairMeasureBrightness.first.doubleValue() > 0.003d & pairMeasureBrightness.second.doubleValue() > 1.0d) {
            i14 = 1;
        } else if (dEstimateThreshold > 0.01d | (pairMeasureBrightness.first.doubleValue() > 0.003d & pairMeasureBrightness.second.doubleValue() > 1.0d)) {
            i14 = 2;
        }
        this.blurLevel = i13;
        this.sharpness = dLaplacianVariance;
        this.lightingLevel = i12;
        this.glareLevel = i14;
        // Checks run in the order lighting, glare, blur, and only the first failing grade is
        // reported; the grade fields are already updated even when a check fails.
        if (!isAcceptable(i12, z)) {
            Objects.requireNonNull(this.biometricManager);
            return 5;
        }
        if (!isAcceptable(this.glareLevel, z)) {
            Objects.requireNonNull(this.biometricManager);
            return 6;
        }
        if (!isAcceptable(this.blurLevel, z)) {
            Objects.requireNonNull(this.biometricManager);
            return 7;
        }
        Objects.requireNonNull(this.biometricManager);
        return 1;
    }

    /**
     * Returns null for a null or empty list, or when nothing qualifies; a candidate must match the
     * requested document type and have a scale above 0.5.
     */
    public final FrameState selectBestFace(List<FrameState> list, DocumentType documentType) {
        FrameState frameState = null;
        if (list == null || list.size() == 0) {
            return null;
        }
        this.candidates.clear();
        for (FrameState frameState2 : list) {
            DocumentType frame = frameState2.frame;
            if (frame != documentType) {
                BiometricManager biometricManager = this.biometricManager;
                Objects.toString(documentType);
                Objects.toString(frame);
                Objects.requireNonNull(biometricManager);
            } else {
                float f = frameState2.scale;
                Objects.requireNonNull(this.settings);
                // A scale of exactly 0.5 is rejected.
                if (f <= 0.5f) {
                    BiometricManager biometricManager2 = this.biometricManager;
                    Objects.requireNonNull(this.settings);
                    Objects.requireNonNull(biometricManager2);
                } else {
                    this.candidates.add(frameState2);
                }
            }
        }
        if (this.candidates.size() == 0) {
            return null;
        }
        // A single candidate skips sorting; otherwise the first element in comparator's order
        // wins.
        if (this.candidates.size() == 1) {
            frameState = this.candidates.get(0);
        } else {
            Collections.sort(this.candidates, this.comparator);
            frameState = this.candidates.get(0);
        }
        return frameState;
    }

    /**
     * Strict mode (z true) accepts only grade 3, and lenient mode also accepts 2, so grades 1 and
     * 0 never pass.
     */
    public static boolean isAcceptable(int i, boolean z) {
        if (z) {
            return i == 3;
        }
        return i == 3 || i == 2;
    }

    /**
     * Moves box2 into box's coordinate space by subtracting box's origin, then scales each field
     * by f and truncates to int. For example, f 2, a box origin of 10,20 and box2 at 30,50 sized
     * 40x60 give 40,60,80,120.
     */
    public static Box scaleRect(float f, Box box, Box box2) {
        return new Box((int) ((box2.x - box.x) * f), (int) ((box2.y - box.y) * f), (int) (box2.width * f), (int) (box2.height * f));
    }

    /**
     * Works like checkFaceRegion but trims both regions vertically to their middle two thirds,
     * does not record confidence, and returns the same codes.
     */
    public final int validateFace(DocumentType documentType, DetectionSource detectionSource) {
        int i;
        FrameState frameStateSelectBestFace = selectBestFace(((CardDetector) this.detector).detect((Bitmap) detectionSource.secondarySource.image), documentType);
        if (frameStateSelectBestFace == null) {
            return 2;
        }
        this.imageBounds.setEmpty();
        this.faceRegion.setEmpty();
        this.innerRegion.setEmpty();
        this.imageBounds.set(0.0f, 0.0f, ((Bitmap) detectionSource.secondarySource.image).getWidth(), ((Bitmap) detectionSource.secondarySource.image).getHeight());
        int width = ((Bitmap) detectionSource.secondarySource.image).getWidth();
        int height = ((Bitmap) detectionSource.secondarySource.image).getHeight();
        float f = detectionSource.scaleScreenToCapture * detectionSource.scaleCaptureToTfliteInput;
        Box box = detectionSource.trimFrameRect;
        Box box2 = detectionSource.cardFrameRect;
        float f2 = box2.x * f;
        float f3 = (box2.y - box.y) * f;
        float f4 = (box2.width * f) + f2;
        float f5 = (box2.height * f) + f3;
        float fHeight = f5 - f3;
        // f8 is half of the removed share, so the centered 66.7 percent of the card height is
        // kept; for example, a height of 300 with top 0 gives 49.95 to 250.05.
        float f6 = fHeight - (fHeight * 0.667f);
        float f8 = f6 / 2.0f;
        float f9 = f3 + f8;
        float f10 = f5 - f8;
        Objects.requireNonNull(this.settings);
        float f11 = width * 0.05f;
        float f12 = height * 0.05f;
        // Unlike checkFaceRegion, a zero margin here leaves the box unchanged instead of
        // collapsing it to 0.
        if (f11 != 0.0f) {
            f2 -= f11;
            f4 += f11;
        }
        if (f12 != 0.0f) {
            f9 -= f12;
            f10 += f12;
        }
        this.faceRegion.set(f2, f9, f4, f10);
        Objects.requireNonNull(this.settings);
        float fWidth = this.imageBounds.width() * 0.2f;
        float fHeight2 = this.imageBounds.height() * 0.2f;
        float fHeight3 = this.imageBounds.height() - (this.imageBounds.height() * 0.667f);
        // The inner box is 20 percent in from each side, and is also trimmed vertically by half
        // the unkept third; for example, a 240-high image spans 87.96 to 152.04.
        this.innerRegion.set(this.imageBounds.left + fWidth, this.imageBounds.top + fHeight2 + (fHeight3 / 2.0f), this.imageBounds.right - fWidth, (this.imageBounds.bottom - fHeight2) - (fHeight3 / 2.0f));
        RectF rectF = frameStateSelectBestFace.bounds;
        RectF rectF2 = this.faceRegion;
        RectF rectF3 = this.innerRegion;
        boolean zContains = rectF2.contains(rectF);
        boolean zContains2 = rectF.contains(rectF3);
        BiometricManager biometricManager = this.biometricManager;
        rectF.toString();
        Objects.requireNonNull(biometricManager);
        BiometricManager biometricManager2 = this.biometricManager;
        rectF2.toString();
        Objects.requireNonNull(biometricManager2);
        BiometricManager biometricManager3 = this.biometricManager;
        Objects.toString(rectF3);
        Objects.requireNonNull(biometricManager3);
        Objects.requireNonNull(this.biometricManager);
        if (!zContains) {
            i = 4;
        } else if (!zContains2) {
            i = 3;
        } else {
            i = 1;
        }
        return i;
    }
}
