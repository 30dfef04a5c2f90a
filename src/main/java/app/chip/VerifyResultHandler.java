/*
 * Handles the outcome of a detection run within a FaceCaptureSequence. A failure is logged with
 * its error type and reported through sendKpi with 4 and no names. A result with a face stores its
 * features in the sequence's TaskDispatcher payload and marks the shared VerificationState as
 * faceDetected. A result without a face but with failure names becomes an ErrorCode3 plus an
 * OcrFieldSelector in that state and a sendKpi call with 0 and the names; with neither, a
 * KpiConfig task is posted one second later.
 */
package app.chip;

import app.dispatch.TaskDispatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;
import v5.KpiConfig;

public final class VerifyResultHandler implements ResultCallback7<DetectionResultHolder> {
    public final FaceCaptureSequence flow;

    public VerifyResultHandler(FaceCaptureSequence sequence) {
        this.flow = sequence;
    }

    @Override // app.chip.ResultCallback7
    public final void onError(Throwable error) {
        Objects.toString(error);
        ChipReadPresenter chipReadPresenter = this.flow.errorReporter;
        chipReadPresenter.logException(ChipUtils2.toErrorType((Exception) error), error);
        FaceCaptureSequence faceCaptureSequence = this.flow;
        VerificationState verificationState = (VerificationState) faceCaptureSequence.errorReporter.state;
        faceCaptureSequence.sendKpi(verificationState.kpiKind, verificationState.kpiStep, 4, null);
    }

    @Override // app.chip.ResultCallback7
    public final void onResult(DetectionResultHolder detectionResultHolder) {
        DetectionResultHolder result = detectionResultHolder;
        // The face branch sends no KPI and leaves the error code untouched.
        if (result.hasFace()) {
            Objects.requireNonNull((TaskDispatcher) this.flow.resultHolder.payload);
            ((TaskDispatcher) this.flow.resultHolder.payload).payload = result.features;
            ((VerificationState) this.flow.errorReporter.state).faceDetected = true;
            return;
        }
        String[] names = result.features.names;
        if (names.length > 0) {
            for (String str : names) {
            }
            OcrFieldSelector selector = new OcrFieldSelector();
            ErrorCode3 errorCode3 = ErrorCode3.UNEXPECTED;
            // Removals work on this copy, so names keeps both markers and the KPI below still gets
            // the full list. List.remove drops only the first occurrence, so a duplicated marker
            // stays in missingData and is passed on to fromKeys.
            ArrayList<String> missingData = new ArrayList<>(Arrays.asList(names));
            if (!missingData.isEmpty()) {
                boolean hasNoFace = missingData.remove("face_detect");
                boolean hasFrontDiagonalError = missingData.remove("compare_front_diagonal");
                LinkedList<OcrFieldSelector.OcrField> selected = OcrFieldSelector.fromKeys(missingData).selected;
                selector.selected.clear();
                selector.selected.addAll(selected);
                // Priority: front/diagonal mismatch, then missing face, then any field that
                // fromKeys selected, else UNEXPECTED. For example names
                // {"face_detect","compare_front_diagonal"} gives FRONT_AND_DIAGONAL_NOT_MATCH, and
                // {"face_detect"} alone gives NO_FACE_DETECTED.
                if (hasFrontDiagonalError) {
                    errorCode3 = ErrorCode3.FRONT_AND_DIAGONAL_NOT_MATCH;
                } else if (hasNoFace) {
                    errorCode3 = ErrorCode3.NO_FACE_DETECTED;
                } else if (!selected.isEmpty()) {
                    errorCode3 = ErrorCode3.AUTO_VERIFICATION_FAILURE;
                }
            }
            for (OcrFieldSelector.OcrField ocrField : selector.selected) {
                String str2 = ocrField.key;
            }
            this.flow.errorReporter.setErrorCode(errorCode3);
            FaceCaptureSequence faceCaptureSequence = this.flow;
            VerificationState verificationState = (VerificationState) faceCaptureSequence.errorReporter.state;
            verificationState.selector = selector;
            faceCaptureSequence.sendKpi(verificationState.kpiKind, verificationState.kpiStep, 0, names);
            return;
        }
        // Reached only when there is no face and names is empty; the handler passes itself to the
        // delayed KpiConfig task.
        this.flow.observeScheduler.postDelayed(new KpiConfig(this), 1000L);
    }
}
