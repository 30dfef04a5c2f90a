// Stand-in for TensorFlow Lite's org.tensorflow.lite.Interpreter (tensorflow-lite 2.16.1), whose
// engine is native only. It keeps the model but runs no inference.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Interpreter of one model. Without the native engine a run leaves the outputs as the caller
 * allocated them (so a detector finds nothing), output indices are handed out in the order their
 * names are asked for, and output tensors hold no elements.
 */
public final class Interpreter {
    private final ByteBuffer model;
    private final Options options;
    private final List<String> outputNames = new ArrayList<>();

    /** Interpreter settings. */
    public static class Options {
        int numThreads = -1;
        boolean useNNAPI;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Options setUseNNAPI(boolean useNNAPI) {
            this.useNNAPI = useNNAPI;
            return this;
        }
    }

    public Interpreter(ByteBuffer model, Options options) {
        if (model == null) {
            throw new IllegalArgumentException("Model ByteBuffer should be non-null.");
        }
        this.model = model;
        this.options = options;
    }

    public void allocateTensors() {
    }

    public synchronized int getOutputIndex(String opName) {
        // The real interpreter looks the name up in the model and throws for an unknown one; here
        // each new name gets the next index.
        int index = outputNames.indexOf(opName);
        if (index < 0) {
            outputNames.add(opName);
            index = outputNames.size() - 1;
        }
        return index;
    }

    public Tensor getOutputTensor(int outputIndex) {
        return new Tensor(0);
    }

    /**
     * Unlike the real interpreter, this writes nothing to the outputs.
     */
    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        if (inputs == null || inputs.length == 0) {
            throw new IllegalArgumentException("Input error: Inputs should not be null or empty.");
        }
        if (outputs == null) {
            throw new IllegalArgumentException("Input error: Outputs should not be null.");
        }
    }
}
