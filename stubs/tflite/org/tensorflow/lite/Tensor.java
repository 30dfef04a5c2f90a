// Stand-in for TensorFlow Lite's org.tensorflow.lite.Tensor (tensorflow-lite 2.16.1).
package org.tensorflow.lite;

/**
 * An output tensor of the stand-in {@link Interpreter}: only its element count.
 */
public final class Tensor {
    /**
     * No shape or data type, unlike the library's Tensor.
     */
    private final int numElements;

    Tensor(int numElements) {
        this.numElements = numElements;
    }

    public int numElements() {
        return numElements;
    }
}
