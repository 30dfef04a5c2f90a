/*
 * Finds a face and its landmarks with TensorFlow Lite models. detectFace hashes the central
 * quarter of the bitmap and reuses a cached detection with the same hash. Otherwise it pads the
 * image to a black square, runs the detector at 320x320, keeps boxes scoring above 0.7, suppresses
 * overlapping boxes and caches the best survivor. It returns that box in pixels, reshaped into a
 * larger crop for "3DDFA", or null. detectLandmarks runs a 120x120 copy through a feature model
 * and then a postprocess model, returning rotation, pose values and 2D landmarks in a PoseChecker.
 */
package app.chip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class TfFaceDetector implements PoseChecks {
    /**
     * Landmark models with their reusable input buffers; must be set before detectLandmarks.
     */
    public FaceModelRunner buffers;
    public boolean closed;
    /**
     * Holds at most 10 detections keyed by the central-region pixel hash; adding an 11th drops the
     * entry inserted earliest.
     */
    public final BoundedLruMap<Integer, FaceDetector.Detection> cache = new BoundedLruMap<>();
    public int height;
    public PoseChecker listener;
    /**
     * Detector model with its interpreter and reusable buffers; must be non-null whenever
     * detectFace misses the cache.
     */
    public FaceDetector model;
    public boolean ready;
    /** Good frames in a row (front check) or moving frames in a row (facial muscle check). */
    public int stableCount;
    /** The landmarks of the last good front frame: the facial muscle check's baseline. */
    public PoseChecker lastResult;
    public int missCount;
    /** The first movement of the session has been reported. */
    public boolean firstReported;
    public int width;

    public static final class BoundedLruMap<K, V> extends LinkedHashMap<K, V> {
        public final int maxSize;

        public BoundedLruMap() {
            this.maxSize = 10;
        }

        /**
         * LinkedHashMap calls this after each put; returning true removes the eldest entry. The
         * no-argument super constructor keeps insertion order, so the eldest entry is the first
         * one inserted, not the least recently read.
         */
        @Override
        public final boolean removeEldestEntry(Map.Entry<K, V> entry) {
            return size() > this.maxSize;
        }
    }

    public TfFaceDetector() {
        this.width = 0;
        this.height = 0;
        this.closed = false;
        this.ready = false;
        this.model = null;
        this.buffers = null;
        this.listener = null;
    }

    /**
     * Euclidean distance between points first and second using x and y only. For example, (0,0)
     * and (3,4) give 5.0.
     */
    public static double distance(float[][] points, int first, int second) {
        Float dx = Float.valueOf(points[first][0] - points[second][0]);
        Float dy = Float.valueOf(points[first][1] - points[second][1]);
        // The squares are summed in float; only the square root is taken in double.
        return Math.sqrt(Float.valueOf((dx.floatValue() * dx.floatValue()) + (dy.floatValue() * dy.floatValue())).doubleValue());
    }

    /**
     * A cache hit skips the model entirely, so two frames whose central regions hash alike get the
     * same box even if their edges differ.
     */
    public Rect detectFace(Bitmap bitmap, String modelName) {
        int halfWidth = bitmap.getWidth() / 2;
        int halfHeight = bitmap.getHeight() / 2;
        int[] centerPixels = new int[(halfWidth * halfHeight)];
        // For a 640x480 bitmap, this reads a 320x240 block starting at (160,120), with a stride
        // equal to the block width.
        bitmap.getPixels(centerPixels, 0, halfWidth, halfWidth / 2, halfHeight / 2, halfWidth, halfHeight);
        // detections are cached by the hash of the image's central region
        int hashCode = Arrays.hashCode(centerPixels);
        FaceDetector.Detection detection = this.cache.get(Integer.valueOf(hashCode));
        // A cached null looks the same as a miss, so a frame where no face was found runs through
        // the model again.
        if (detection == null) {
            FaceDetector faceDetector = this.model;
            Objects.requireNonNull(faceDetector);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // The difference between the sides is added to the shorter side: 640x480 becomes
            // 640x640, with the image at the top-left and black below it.
            int padding = Math.abs(bitmapWidth - bitmapHeight);
            // pad to a square on black before scaling to the model's 320x320 input
            Bitmap squareBitmap = Bitmap.createBitmap(bitmapWidth + (bitmapWidth > bitmapHeight ? 0 : padding),
                    bitmapHeight + (bitmapWidth <= bitmapHeight ? 0 : padding), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(squareBitmap);
            canvas.drawARGB(255, 0, 0, 0);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            // Because the padded source is square, scaling does not distort it, and box
            // coordinates stay relative to this square, which is why they are later multiplied by
            // the longer side.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(squareBitmap, 320, 320, true);
            int scaledWidth = scaledBitmap.getWidth();
            int scaledHeight = scaledBitmap.getHeight();
            scaledBitmap.getPixels(faceDetector.pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
            ((Buffer) faceDetector.inputBuffer).rewind();
            // The buffer was rewound above, so each frame overwrites it from the start. Every
            // pixel becomes three bytes, red, green and blue, taken from the ARGB int, and alpha
            // is dropped.
            for (int row = 0; row < 320; row++) {
                for (int col = 0; col < 320; col++) {
                    int pixel = faceDetector.pixels[(row * 320) + col];
                    faceDetector.inputBuffer.put((byte) ((pixel >> 16) & 255));
                    faceDetector.inputBuffer.put((byte) ((pixel >> 8) & 255));
                    faceDetector.inputBuffer.put((byte) (pixel & 255));
                }
            }
            Object[] inputs = {faceDetector.inputBuffer};
            FloatBuffer scoreBuffer = FloatBuffer.allocate(faceDetector.interpreter.getOutputTensor(faceDetector.scoresIndex).numElements());
            FloatBuffer boxBuffer = FloatBuffer.allocate(faceDetector.interpreter.getOutputTensor(faceDetector.boxesIndex).numElements());
            HashMap<Integer, Object> outputs = new HashMap<>();
            outputs.put(faceDetector.scoresIndex, scoreBuffer);
            outputs.put(faceDetector.boxesIndex, boxBuffer);
            org.tensorflow.lite.Interpreter interpreter = faceDetector.interpreter;
            interpreter.runForMultipleInputsOutputs(inputs, outputs);
            float[] boxes = boxBuffer.array();
            float[] scores = scoreBuffer.array();
            ArrayList<FaceDetector.Detection> candidates = new ArrayList<>();
            // Only scores above 0.7 become candidates; the box for score i is the four floats
            // starting at index 4*i of the box output.
            for (int i = 0; i < scores.length; i++) {
                if (scores[i] > 0.7f) {
                    float[] box = new float[4];
                    int offset = i * 4;
                    box[0] = boxes[offset];
                    box[1] = boxes[offset + 1];
                    box[2] = boxes[offset + 2];
                    box[3] = boxes[offset + 3];
                    candidates.add(new FaceDetector.Detection(scores[i], box));
                }
            }
            // Sorting happens before suppression because a candidate is only compared with boxes
            // kept earlier in this order, so earlier entries win overlaps.
            Collections.sort(candidates, FaceDetector.Detection.COMPARATOR);
            FaceDetector.Detection[] sorted = candidates.toArray(new FaceDetector.Detection[0]);
            // order holds 0 to n-1, so order.get(i) equals i.
            ArrayList<Integer> order = new ArrayList<>();
            for (int i = 0; i < sorted.length; i++) {
                order.add(Integer.valueOf(i));
            }
            // non-maximum suppression: a box is kept only if it overlaps no kept box by more than 0.5
            ArrayList<Integer> kept = new ArrayList<>();
            for (int i = 0; i < order.size(); i++) {
                FaceDetector.Detection current = sorted[i];
                int j = 0;
                boolean keep;
                while (true) {
                    if (j >= kept.size()) {
                        keep = true;
                        break;
                    }
                    FaceDetector.Detection other = sorted[kept.get(j).intValue()];
                    RectF rectA = current.toRectF();
                    RectF rectB = other.toRectF();
                    float widthA = rectA.width();
                    float areaA = rectA.height() * widthA;
                    float widthB = rectB.width();
                    float areaB = rectB.height() * widthB;
                    float overlap;
                    // A box with zero or negative area has overlap 0, so it neither suppresses nor
                    // is suppressed.
                    if (areaA <= 0.0f || areaB <= 0.0f) {
                        overlap = 0.0f;
                    } else {
                        float left = Math.max(rectA.left, rectB.left);
                        float top = Math.max(rectA.top, rectB.top);
                        float right = Math.max(rectA.right, rectB.right);
                        float intersectionHeight = Math.max(Math.max(rectA.bottom, rectB.bottom) - top, 0.0f);
                        float intersection = Math.max(right - left, 0.0f) * intersectionHeight;
                        overlap = intersection / (areaA + areaB - intersection);
                    }
                    // The scan stops at the first kept box that overlaps by more than 0.5, and
                    // current is dropped.
                    if (overlap > 0.5f) {
                        keep = false;
                        break;
                    }
                    j++;
                }
                if (keep) {
                    kept.add(order.get(i));
                }
            }
            ArrayList<FaceDetector.Detection> survivors = new ArrayList<>();
            for (int i = 0; i < kept.size(); i++) {
                survivors.add(sorted[kept.get(i).intValue()]);
            }
            FaceDetector.Detection[] filtered = survivors.toArray(new FaceDetector.Detection[0]);
            detection = null;
            // A candidate replaces the choice whenever its score is not lower, so the highest
            // score wins and, on a tie, the later survivor is chosen.
            for (FaceDetector.Detection candidate : filtered) {
                if (detection == null || !(detection.score > candidate.score)) {
                    detection = candidate;
                }
            }
            // The result is cached even when it is null.
            this.cache.put(hashCode, detection);
        }
        if (detection != null && !(detection.score < 0.5f)) {
            // Box values are relative to the padded square, so each one is multiplied by the
            // longer side: in a 640x480 frame, an edge at 0.5 maps to pixel 320.
            float size = Math.max(bitmap.getWidth(), bitmap.getHeight());
            float[] box = detection.box;
            Rect rect = new Rect((int) (box[0] * size), (int) (box[1] * size), (int) (box[2] * size), (int) (box[3] * size));
            // modelName must not be null, or equals throws.
            if (modelName.equals("3DDFA")) {
                // enlarge the box and move it down to the crop the 3DDFA model expects
                int longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
                // Example: a detection rectangle (0.4,0.3)-(0.6,0.6) gives side 0.25, centre (0.5,
                // 0.485) and crop size 0.395, so the crop is (0.3025,0.2875)-(0.6975,0.6825),
                // which is Rect(193,184,446,436) on a 640-pixel longer side.
                RectF rectF = detection.toRectF();
                float boxWidth = rectF.width();
                float side = (rectF.height() + boxWidth) / 2.0f;
                float centerX = rectF.width() / 2.0f + rectF.left;
                float centerY = 0.14f * side + (rectF.height() / 2.0f + rectF.top);
                float cropSize = side * 1.58f;
                float halfCrop = cropSize / 2.0f;
                // At the left or top edge the clamped start keeps the full crop size and shifts
                // the square inward; at the right or bottom edge the end is clamped to 1 and the
                // crop shrinks.
                float left = Math.max(centerX - halfCrop, 0.0f);
                float top = Math.max(centerY - halfCrop, 0.0f);
                float right = Math.min(left + cropSize, 1.0f);
                float bottom = Math.min(cropSize + top, 1.0f);
                RectF cropRect = new RectF(left, top, right, bottom);
                // Scaled by the longer side, to match the padded square the detector saw.
                float scale = longerSide;
                rect = new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale), (int) (cropRect.right * scale),
                        (int) (cropRect.bottom * scale));
            }
            return rect;
        }
        return null;
    }

    /**
     * Requires buffers to be set. The bitmap is stretched to 120x120 without padding, so a
     * non-square crop is distorted.
     */
    public PoseChecker detectLandmarks(Bitmap bitmap) {
        FaceModelRunner faceModelRunner = this.buffers;
        Objects.requireNonNull(faceModelRunner);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        int scaledWidth = scaledBitmap.getWidth();
        int scaledHeight = scaledBitmap.getHeight();
        scaledBitmap.getPixels(faceModelRunner.detectorIntBuffer, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
        ((Buffer) faceModelRunner.detectorByteBuffer).rewind();
        // Packs red, green and blue bytes into the rewound buffer the same way as the detector
        // input, dropping alpha.
        for (int row = 0; row < 120; row++) {
            for (int col = 0; col < 120; col++) {
                int pixel = faceModelRunner.detectorIntBuffer[(row * 120) + col];
                faceModelRunner.detectorByteBuffer.put((byte) ((pixel >> 16) & 255));
                faceModelRunner.detectorByteBuffer.put((byte) ((pixel >> 8) & 255));
                faceModelRunner.detectorByteBuffer.put((byte) (pixel & 255));
            }
        }
        ByteBuffer byteBuffer = faceModelRunner.detectorByteBuffer;
        FloatBuffer featureBuffer = FloatBuffer.allocate(faceModelRunner.detector.getOutputTensor(faceModelRunner.detectorOutput).numElements());
        org.tensorflow.lite.Interpreter detector = faceModelRunner.detector;
        Objects.requireNonNull(detector);
        Object[] inputs = {byteBuffer};
        HashMap<Integer, Object> outputs = new HashMap<>();
        outputs.put(0, featureBuffer);
        detector.runForMultipleInputsOutputs(inputs, outputs);
        FloatBuffer landmarkBuffer = FloatBuffer.allocate(faceModelRunner.postprocess.getOutputTensor(faceModelRunner.landmarkOutput).numElements());
        FloatBuffer poseBuffer = FloatBuffer.allocate(faceModelRunner.postprocess.getOutputTensor(faceModelRunner.flagsOutput).numElements());
        // The feature model's raw float array is the only input of the postprocess model, which
        // fills the landmark and pose outputs.
        Object[] postInputs = {featureBuffer.array()};
        HashMap<Integer, Object> postOutputs = new HashMap<>();
        postOutputs.put(faceModelRunner.landmarkOutput, landmarkBuffer);
        postOutputs.put(faceModelRunner.flagsOutput, poseBuffer);
        org.tensorflow.lite.Interpreter postprocess = faceModelRunner.postprocess;
        postprocess.runForMultipleInputsOutputs(postInputs, postOutputs);
        float[] poseValues = poseBuffer.array();
        float[] landmarkValues = landmarkBuffer.array();
        // landmark output holds all x values, then all y values, then all z values
        int length = landmarkValues.length / 3;
        ArrayList<float[]> landmarks = new ArrayList<>();
        // With 204 floats, length is 68 and landmark i is (v[i], v[68+i], v[136+i]); any remainder
        // after dividing by 3 is ignored.
        for (int i = 0; i < length; i++) {
            landmarks.add(new float[]{landmarkValues[(length * 0) + i], landmarkValues[(length * 1) + i], landmarkValues[(length * 2) + i]});
        }
        // take the 3x3 part of the 3x4 pose matrix
        float[] rotation = new float[9];
        // These indices skip 3, 7 and 11, the last entry of each row of a row-major 3x4 matrix, so
        // poseValues needs at least 11 entries.
        int[] rotationIndices = {0, 1, 2, 4, 5, 6, 8, 9, 10};
        for (int i = 0; i < 9; i++) {
            rotation[i] = poseValues[rotationIndices[i]];
        }
        float[][] landmarkArray = landmarks.toArray(new float[0][]);
        ArrayList<float[]> projected = new ArrayList<>();
        for (float[] landmark : landmarkArray) {
            // The projected point keeps x and y, not z.
            projected.add(new float[]{landmark[0], landmark[1]});
        }
        float[][] projectedArray = projected.toArray(new float[0][]);
        // PoseChecker receives the 3x3 rotation, the full pose array and the 2D landmark points.
        return new PoseChecker(rotation, poseValues, projectedArray);
    }
}
