/*
 * Runs a TensorFlow Lite detection model over a bitmap to find identity cards and label each one
 * with a DocumentType. loadModel must be called first: it memory-maps the model asset, builds the
 * interpreter and allocates the input buffer and the output arrays, and until it finishes detect
 * returns an empty list. detect turns the pixels into normalized floats, runs inference, then
 * fills reused FrameState and RectF objects from fixed pools. It returns the shared results list,
 * so the list and its entries are overwritten by the next call.
 */
package app.chip;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.RectF;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class CardDetector implements Detector {

    /**
     * Caps the detections per frame and sizes the output arrays and both pools.
     */
    private static final int MAX_RESULTS = 10;
    /**
     * Edge of the square model input in pixels; detect reads a 300 by 300 region and multiplies
     * the normalized box coordinates by this.
     */
    private static final int INPUT_SIZE = 300;
    /**
     * Size of one float channel value in the input buffer.
     */
    private static final int BYTES_PER_PIXEL = 4;
    private static final int TF_CONN_THREAD = 4;
    private static final String MODEL_FILE = "ekyc/card.tflite";

    public Context context;

    public Interpreter interpreter;
    public ByteBuffer inputBuffer;
    public float[][][] boxes;
    public float[][] classes;
    public float[][] scores;
    public float[] count;
    public int[] pixels;

    /**
     * Cleared only as the last step of loadModel, so detect returns empty until every buffer
     * exists.
     */
    public boolean notReady = true;

    /**
     * Output map keyed by output tensor index, cleared and refilled on each detect call.
     */
    public HashMap inputs = new HashMap();
    /**
     * detect returns this list itself, so a caller holding it sees it cleared and refilled on the
     * next call.
     */
    public final ArrayList<FrameState> results = new ArrayList<>(MAX_RESULTS);

    public final RectFPool rectPool = new RectFPool();
    public final DetectionPool detectionPool = new DetectionPool();

    public CardDetector(Context context) {
        this.context = context;
    }

    public final List detect(Bitmap bitmap) {
        if (notReady) {
            return Collections.emptyList();
        }
        // Clear output
        for (int index_ = 0; index_ < MAX_RESULTS; index_++) {
            // Zeroes every slot so values from the previous frame do not remain if the model
            // writes fewer entries.
            float[] box = boxes[0][index_];
            box[0] = 0f;
            box[1] = 0f;
            box[2] = 0f;
            box[3] = 0f;

            classes[0][index_] = 0f;
            scores[0][index_] = 0f;
        }
        count[0] = 0f;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        // Copy the input data into TensorFlow.
        if (pixels == null || pixels.length != INPUT_SIZE * INPUT_SIZE) {
            // Allocated once for 90,000 pixels and reused across frames.
            pixels = new int[INPUT_SIZE * INPUT_SIZE];
        }
        // The copy uses the bitmap's own width as row stride, while the loop below indexes rows by
        // INPUT_SIZE, so the bitmap is expected to be exactly 300 by 300.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Rewinds so each frame writes from position 0; the buffer holds 300 × 300 × 3 floats,
        // 1,080,000 bytes.
        inputBuffer.rewind();
        for (int y_ = 0; y_ < INPUT_SIZE; ++y_) {
            for (int x_ = 0; x_ < INPUT_SIZE; ++x_) {
                int pixel = pixels[x_ + y_ * INPUT_SIZE];
                // RGB, normalize to [-1, 1].
                inputBuffer.putFloat((((pixel >> 16) & 0xFF) - 128f) / 128f);
                // For example, a channel value of 255 becomes (255 − 128) / 128 ≈ 0.99 and 0
                // becomes −1.
                inputBuffer.putFloat((((pixel >> 8) & 0xFF) - 128f) / 128f);
                inputBuffer.putFloat(((pixel & 0xFF) - 128f) / 128f);
            }
        }
        // The model has a single input tensor, while its four outputs go by index: 0 boxes, 1
        // classes, 2 scores, 3 count.
        Object[] inputArray = {inputBuffer};
        inputs.clear();
        inputs.put(0, boxes);
        inputs.put(1, classes);
        inputs.put(2, scores);
        inputs.put(3, count);

        // Run the inference call.
        interpreter.runForMultipleInputsOutputs(inputArray, inputs);

        // OK, we got results of the detections.
        final int detectionCount = (int) count[0];
        // The count output is a float and is truncated to an int; zero detections return an empty
        // list before any pool entry is touched.
        if (detectionCount == 0) {
            return Collections.emptyList();
        }
        int rect_index;
        results.clear();
        // Bounds the shifted class id so that it can only select a valid DocumentType.
        int classCount = DocumentType.values().length;
        // Stops at the pool size of 10, so a full 10 detections are all added.
        for (int index = 0; index < detectionCount && index < detectionPool.size(); ++index) {
            rect_index = index;
            // Boxes arrive as normalized [top, left, bottom, right] and are reordered into RectF
            // left, top, right, bottom; for example, [0.1, 0.2, 0.5, 0.9] becomes RectF(60, 30,
            // 270, 150).
            RectF dst = rectPool.get(rect_index);
            // Denormalizing the coordinates
            dst.set(
                boxes[0][index][1] * INPUT_SIZE,
                boxes[0][index][0] * INPUT_SIZE,
                boxes[0][index][3] * INPUT_SIZE,
                boxes[0][index][2] * INPUT_SIZE
            );

            // Shift the class index by one; out-of-range values map to UNKNOWN.
            int classId = ((int) classes[0][index]) + 1;
            // For example, a raw class of 2.0 becomes 3, MY_NUMBER_CARD_FRONT, while ids below 0
            // or above classCount fall to 0 and the default case, UNKNOWN.
            if (classId > classCount || classId < 0) {
                classId = 0;
            }

            // The pooled entry is reset and then overwritten, so no state from an earlier frame
            // survives in it.
            FrameState detection = detectionPool.get(index);
            Float score = scores[0][index];
            int ordinal = classId;
            DocumentType type;
            switch (ordinal) {
                case 1:
                    type = DocumentType.DRIVER_LICENSE_FRONT;
                    break;
                case 2:
                    type = DocumentType.DRIVER_LICENSE_BACK;
                    break;
                case 3:
                    type = DocumentType.MY_NUMBER_CARD_FRONT;
                    break;
                case 4:
                    type = DocumentType.MY_NUMBER_CARD_BACK;
                    break;
                case 5:
                    type = DocumentType.RESIDENCE_CARD_FRONT;
                    break;
                case 6:
                    type = DocumentType.RESIDENCE_CARD_BACK;
                    break;
                default:
                    type = DocumentType.UNKNOWN;
            }
            detection.frame = null;
            detection.scale = 0f;
            detection.bounds = null;
            detection.frame = type;
            detection.scale = score;
            detection.bounds = dst;
            results.add(detection);
        }

        return results;
    }

    /**
     * Pre-filled with 10 RectF objects so that detect can reuse them instead of allocating a
     * rectangle for each box on every frame.
     */
    public static final class RectFPool extends ArrayList<RectF> {
        public RectFPool() {
            super(MAX_RESULTS);

            RectF[] pools = new RectF[MAX_RESULTS];
            for (int index = 0; index < pools.length; index++) {
                pools[index] = new RectF();
            }
            addAll(Arrays.asList(pools));
        }
    }

    /**
     * Pre-filled with 10 FrameState objects, which are reused as detection results in the same
     * way.
     */
    public static final class DetectionPool extends ArrayList<FrameState> {
        public DetectionPool() {
            super(MAX_RESULTS);

            FrameState[] pools = new FrameState[MAX_RESULTS];
            for (int index = 0; index < pools.length; index++) {
                pools[index] = new FrameState();
            }
            addAll(Arrays.asList(pools));
        }
    }

    /**
     * Maps the model asset using the start offset and declared length from openFd, because the
     * file descriptor points into the app package rather than at the asset alone.
     */
    public final void loadModel() throws IOException {
        MappedByteBuffer model;
        {
            final FileInputStream inputStream;
            {
                AssetFileDescriptor fileDescr = context.getAssets().openFd(MODEL_FILE);
                inputStream = new FileInputStream(fileDescr.getFileDescriptor());
                final FileChannel channel = inputStream.getChannel();
                model = channel.map(
                    FileChannel.MapMode.READ_ONLY, fileDescr.getStartOffset(), fileDescr.getDeclaredLength()
                );
            }
        }

        Interpreter.Options options = new Interpreter.Options();
        options.setNumThreads(TF_CONN_THREAD);
        // The interpreter runs inference on four threads.
        interpreter = new Interpreter(model, options);

        // Direct buffer in native byte order, holding three floats per pixel.
        inputBuffer = ByteBuffer.allocateDirect(3 * INPUT_SIZE * INPUT_SIZE * BYTES_PER_PIXEL);
        inputBuffer.order(ByteOrder.nativeOrder());

        // Output arrays carry a leading batch dimension of 1, matching the shapes that detect
        // reads.
        boxes = new float[1][MAX_RESULTS][4];
        classes = new float[1][MAX_RESULTS];
        scores = new float[1][MAX_RESULTS];
        count = new float[1];

        // Set last, so an exception anywhere above leaves detect returning an empty list.
        notReady = false;
    }

}
