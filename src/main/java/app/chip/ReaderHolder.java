package app.chip;

import app.flow.task.MultiTask;

public final class ReaderHolder {

    public MultiTask reader;

    /**
     * The variant argument is ignored.
     */
    public ReaderHolder(MultiTask cardReader, int variant) {
        // Every variant stores the same reader
        reader = cardReader;
    }
}
