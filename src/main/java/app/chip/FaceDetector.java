/*
 * Holds a TensorFlow Lite interpreter for a face-box model loaded from the app's assets, together
 * with reusable buffers for feeding it. The constructor sets four threads and NNAPI, allocates
 * tensors and looks up the output indices of the boxes and scores tensors by name. Any failure
 * during this setup is rethrown as a RuntimeException. Detection pairs a score with a box and
 * provides a comparator for ordering detections.
 */
package app.chip;

import android.content.res.AssetManager;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Comparator;

public final class FaceDetector {
    public int boxesIndex;
    public final org.tensorflow.lite.Interpreter interpreter;
    /**
     * The buffer size, 307200, is 102400 times 3, so the direct buffer holds three bytes for each
     * entry of pixels.
     */
    public final ByteBuffer inputBuffer = ByteBuffer.allocateDirect(307200);
    public final int[] pixels = new int[102400];
    public int scoresIndex = -1;

    public static final class Detection {
        public final float[] box;
        public final float score;
        // Orders detections by descending score
        public static Comparator COMPARATOR = new Comparator() {
            @Override // java.util.Comparator
            public final int compare(Object first, Object second) {
                Detection firstDetection = (Detection) first;
                Detection secondDetection = (Detection) second;
                // Negating the comparison puts higher scores first; for example, scores 0.9 and
                // 0.4 compare as -1, so 0.9 sorts ahead.
                return ((int) Math.signum(Float.compare(firstDetection.score, secondDetection.score))) * (-1);
            }
        };

        public Detection(float score, float[] box) {
            this.score = score;
            this.box = box;
        }

        public final RectF toRectF() {
            float[] box = this.box;
            // box holds left, top, right and bottom in that order, and needs at least four
            // entries.
            return new RectF(box[0], box[1], box[2], box[3]);
        }
    }

    public FaceDetector(AssetManager assetManager) {
        this.boxesIndex = -1;
        try {
            org.tensorflow.lite.Interpreter.Options options = new org.tensorflow.lite.Interpreter.Options();
            options.setNumThreads(4);
            options.setUseNNAPI(true);
            this.interpreter = new org.tensorflow.lite.Interpreter(ModelLoader.load(assetManager, "ekyc/FaceBoxesProd-dynamic-range.tflite"), options);
            this.interpreter.allocateTensors();
            this.boxesIndex = this.interpreter.getOutputIndex("PartitionedCall:0");
            this.scoresIndex = this.interpreter.getOutputIndex("PartitionedCall:1");
            // Native order means multi-byte values written into the buffer later follow the
            // device's byte order.
            this.inputBuffer.order(ByteOrder.nativeOrder());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
