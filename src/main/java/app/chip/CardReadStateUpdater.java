/*
 * Reads the reader task's state as a RestartState. When a result is ready, the document type has
 * ordinal 1 and the ChipReadingStep result has ordinal 3, it clears both the retry flag and the
 * restart flag. The other branches read values without changing any state.
 */
package app.chip;

import java.util.Objects;

import app.flow.task.MultiTask;
import app.logging.BiometricManager;
import app.util.LoggerFactory;

public final class CardReadStateUpdater {
    public BiometricManager logger = LoggerFactory.getLogger();
    public MultiTask reader;

    public CardReadStateUpdater(MultiTask multiTask) {
        this.reader = multiTask;
    }

    public final void updateState() {
        // The cast throws ClassCastException if the task holds any other state type.
        RestartState restartState = (RestartState) this.reader.state;
        if (restartState.getResultIfReady() == null) {
            restartState.status.ordinal();
        } else {
            DocumentType2 documentType2 = restartState.documentType;
            if (documentType2.ordinal() != 1) {
                BiometricManager biometricManager = this.logger;
                documentType2.toString();
                Objects.requireNonNull(biometricManager);
            } else if (((ChipReadingStep) restartState.getResultIfReady()).ordinal() == 3) {
                restartState.retryRequested = false;
                restartState.restartRequested = false;
            }
        }
    }
}
