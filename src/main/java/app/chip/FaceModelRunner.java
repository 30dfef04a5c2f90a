package app.chip;

import android.content.res.AssetManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public final class FaceModelRunner {
    /**
     * The indices stay -1 until the constructor looks them up by tensor name.
     */
    public int outputIndex1 = -1;
    public int outputIndex = -1;
    public final org.tensorflow.lite.b_2 detector;
    public final org.tensorflow.lite.b_2 postprocessor;
    /**
     * The asset names give a 120x120 input, which is 14400 pixels. 43200 bytes is three bytes for
     * each pixel.
     */
    public final int[] pixels = new int[14400];
    public final ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(43200);
    public int inputIndex = -1;

    public FaceModelRunner(AssetManager assetManager) {
        try {


            org.tensorflow.lite.b_2.a_2 detectorOptions = new org.tensorflow.lite.b_2.a_2();
            detectorOptions.a = 4;
            detectorOptions.a(true);

            MappedByteBuffer detectorBuffer = AssetModelLoader.loadModel(assetManager, "ekyc/mb05_120x120-dynamic-range.tflite");
            detector = new org.tensorflow.lite.b_2(detectorBuffer, detectorOptions);
            this.detector.a();
            this.inputIndex = this.detector.c("PartitionedCall:0");





            org.tensorflow.lite.b_2.a_2 postprocessorOptions = new org.tensorflow.lite.b_2.a_2();
            postprocessorOptions.a = 4;
            postprocessorOptions.a(true);
            MappedByteBuffer postprocessorBuffer = AssetModelLoader.loadModel(assetManager, "ekyc/mb05_120x120postprocessing-dynamic-range.tflite");
            postprocessor = new org.tensorflow.lite.b_2(postprocessorBuffer, postprocessorOptions);
            postprocessor.a();

            this.outputIndex1 = postprocessor.c("PartitionedCall:0");
            this.outputIndex = postprocessor.c("PartitionedCall:1");





            // The byte order is set only after both models load. Any failure while loading becomes
            // an unchecked RuntimeException.
            pixelBuffer.order(ByteOrder.nativeOrder());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
