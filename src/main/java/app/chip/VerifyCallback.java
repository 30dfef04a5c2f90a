/*
 * Callback for the face and feature check, reporting into the VerifyController's state context,
 * dispatcher and KPI logging. A failure is reported as a state error and logged with error code 4.
 * A result with a face stores its features and locks capture. Named failures become an error code
 * plus the OCR fields to recapture. An empty result is retried after one second.
 */
package app.chip;

import app.dispatch.TaskDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

public final class VerifyCallback implements ResultCallback7 {

  /**
   * Supplies the context whose primary is the CaptureModel, the dispatcher chain that receives
   * features, the delayed handler and KPI logging.
   */
  public final VerifyController controller;

  public VerifyCallback(VerifyController controller) {
    this.controller = controller;
  }

  /**
   * Requires th to be an Exception for the cast; it then logs a KPI event with error code 4 and no
   * names for the model's session and retry count.
   */
  @Override
  public final void onError(Throwable th) {
    Objects.toString(th);
    this.controller.context.onStateError(ChipUtils2.toErrorType((Exception) th), th);
    VerifyController verifyController = this.controller;
    CaptureModel captureModel = (CaptureModel) verifyController.context.primary;
    verifyController.logKpi(captureModel.session, captureModel.retryAttempts, 4, null);
  }

  @Override
  public final void onSuccess(Object result) {
    DetectionResultHolder detectionResultHolder = (DetectionResultHolder) result;
    if (detectionResultHolder.hasFace()) {
      // The inner dispatcher must exist before its payload is replaced; a null one fails here with
      // NullPointerException.
      Objects.requireNonNull((TaskDispatcher) this.controller.state.payload);
      VerifyController verifyController = this.controller;
      TaskDispatcher motionState = verifyController.state;
      PackedData carPhoto = detectionResultHolder.features;
      ((TaskDispatcher) motionState.payload).payload = carPhoto;
      ((CaptureModel) verifyController.context.primary).isCaptureLocked = true;
      return;
    }
    String[] array = detectionResultHolder.features.names;
    if (array.length > 0) {
      for (String name : array) {
      }
      OcrFieldSelector captureFields = new OcrFieldSelector();
      ErrorCode3 errorCode = ErrorCode3.UNEXPECTED;
      ArrayList<String> mutableList = new ArrayList<>(Arrays.asList(array));
      if (!mutableList.isEmpty()) {
        // Both special checks are removed before building the selector, so they never become OCR
        // fields.
        boolean remove = mutableList.remove("face_detect");
        boolean remove2 = mutableList.remove("compare_front_diagonal");
        OcrFieldSelector fromKeys = OcrFieldSelector.fromKeys(mutableList);
        LinkedList<OcrFieldSelector.OcrField> ocrFields = fromKeys.selected;
        captureFields.selected.clear();
        captureFields.selected.addAll(ocrFields);
        // Priority runs from compare_front_diagonal, to face_detect, to any remaining selected
        // field. For example, {face_detect, compare_front_diagonal} gives
        // FRONT_AND_DIAGONAL_NOT_MATCH. {face_detect} alone gives NO_FACE_DETECTED. With neither
        // present and no field selected, UNEXPECTED stays.
        if (remove2) {
          errorCode = ErrorCode3.FRONT_AND_DIAGONAL_NOT_MATCH;
        } else if (remove) {
          errorCode = ErrorCode3.NO_FACE_DETECTED;
        } else if (!fromKeys.selected.isEmpty()) {
          errorCode = ErrorCode3.AUTO_VERIFICATION_FAILURE;
        }
      }
      Iterator<OcrFieldSelector.OcrField> iterator = captureFields.selected.iterator();
      while (iterator.hasNext()) {
        String key = iterator.next().key;
      }
      this.controller.context.onStateChanged(errorCode);
      VerifyController verifyController2 = this.controller;
      CaptureModel captureModel = (CaptureModel) verifyController2.context.primary;
      captureModel.capture = captureFields;
      // Error check 0 makes logKpi join the names with hyphens, e.g.
      // face_detect-compare_front_diagonal.
      verifyController2.logKpi(captureModel.session, captureModel.retryAttempts, 0, array);
    } else {
      // With no face and no names, a TaggedHandler wrapping this callback is posted on the
      // secondary handler after 1000 ms.
      this.controller.secondaryHandler.postDelayed(new TaggedHandler(this), 1000L);
    }
  }
}
