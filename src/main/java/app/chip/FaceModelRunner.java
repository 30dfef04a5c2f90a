/*
 * Loads two TensorFlow Lite models from the app assets, a detector and a postprocessing model,
 * each with four threads and NNAPI enabled. It allocates their tensors and looks up their output
 * tensor indices by name. Any failure is rethrown as a RuntimeException, so construction either
 * yields both interpreters or throws.
 */
package app.chip;

import android.content.res.AssetManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public final class FaceModelRunner {
    /**
     * Output indices stay -1 until the constructor looks them up. The postprocess model provides
     * two of them, PartitionedCall:0 and PartitionedCall:1.
     */
    public int landmarkOutput = -1;
    public int flagsOutput = -1;
    public final org.tensorflow.lite.Interpreter detector;
    public final org.tensorflow.lite.Interpreter postprocess;
    /**
     * Preallocated, reused buffers; the byte buffer's 43200 capacity is three times the int
     * buffer's 14400 entries.
     */
    public final int[] detectorIntBuffer = new int[14400];
    public final ByteBuffer detectorByteBuffer = ByteBuffer.allocateDirect(43200);
    public int detectorOutput = -1;

    public FaceModelRunner(AssetManager assetManager) {
        try {


            org.tensorflow.lite.Interpreter.Options detectorOptions = new org.tensorflow.lite.Interpreter.Options();
            detectorOptions.setNumThreads(4);
            detectorOptions.setUseNNAPI(true);

            MappedByteBuffer detectorBuffer = AssetModelLoader.loadModel(assetManager, "ekyc/mb05_120x120-dynamic-range.tflite");
            detector = new org.tensorflow.lite.Interpreter(detectorBuffer, detectorOptions);
            this.detector.allocateTensors();
            this.detectorOutput = this.detector.getOutputIndex("PartitionedCall:0");





            org.tensorflow.lite.Interpreter.Options postprocessorOptions = new org.tensorflow.lite.Interpreter.Options();
            postprocessorOptions.setNumThreads(4);
            postprocessorOptions.setUseNNAPI(true);
            MappedByteBuffer postprocessorBuffer = AssetModelLoader.loadModel(assetManager, "ekyc/mb05_120x120postprocessing-dynamic-range.tflite");
            postprocess = new org.tensorflow.lite.Interpreter(postprocessorBuffer, postprocessorOptions);
            postprocess.allocateTensors();

            this.landmarkOutput = postprocess.getOutputIndex("PartitionedCall:0");
            this.flagsOutput = postprocess.getOutputIndex("PartitionedCall:1");





            // A new ByteBuffer starts big-endian, so the direct buffer is switched to the
            // platform's native order.
            detectorByteBuffer.order(ByteOrder.nativeOrder());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
