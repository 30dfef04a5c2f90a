/*
 * Runs a camera card capture flow one frame at a time. onFrameAvailable logs the screen-timeout
 * KPI, shows a pending error or updates overlays, derives a progress stage and action that pick
 * the image, guide and sample views, and posts the quality notice. It then runs the current step's
 * work and advances the step. For the front, diagonal and back steps, processCapture crops, scales
 * and grades the frame, keeps the best front image, stores and uploads images, then calls
 * updateCardState. Shared VerificationState and DetectionState objects, reached through components
 * and scanTasks, carry state between calls, and errors, cancel and completion end in a dialog or a
 * session result.
 */
package app.chip;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import camera.CameraFrame;
import cancel.CancelReason;
import app.analytics2.RequestTask;
import app.dispatch.TaskDispatcher;
import imaging.FrameProcessor;
import kpi.KpiResult;
import logging.DebugLog;
import retry.PollCondition;
import strings.StringBuilders;
import support.ExceptionMessages;
import support.LogSender;
import text.Strings;
import util.Box;

/**
 * Presenter for the card capture screen. It receives camera callbacks and drives the capture steps
 * (front, diagonal, back), the on-screen guides and notices, KPI logging, and result delivery to
 * the session.
 */
public final class CardCapturePresenter implements CaptureListener, RequestCallback {
    /**
     * Supplies the card rectangle and the crop geometry through snapshot(). onFrameAvailable reads
     * only the card rectangle, and while it is null no overlay is drawn.
     */
    public ViewLocationInfo frameConfig;
    public CameraConfig cameraConfig;
    public TaskDispatcher cardCapture;
    /**
     * The phase and elapsed-time source that logCaptureKpi uses. The front tracker and the quality
     * evaluator read timing through their own timer references, not through this field.
     */
    public ElapsedTimer timer;
    /**
     * Holds the lighting, brightness and blur levels that logCaptureKpi turns into priority names
     * when the KPI level is 8 or 12.
     */
    public final CardQualityChecker captureFlow;
    public final ResultHandler resultHandler;
    /**
     * Hub for the shared flow objects used below: models reached via flowHolder and errorHolder,
     * the progress record in actionTask, the timeout scheduler in flowContext, and the reset,
     * request, channel and frame-height helpers.
     */
    public final VerificationPresenter components;
    /**
     * Per-step workers used by processCapture and updateCardState: the front, diagonal and back
     * trackers, the frame cropper, the quality evaluator, the image store and the uploader, plus
     * the verifier that step ordinal 5 uses to start result polling.
     */
    public final CalendarStyle scanTasks;
    /**
     * Derived from the analytics host in the constructor. At step ordinal 7 it is cast to
     * TimeoutScheduler so its pending timeout task can be removed before the OK result goes out.
     */
    public final ViewContract frameTimer;
    /**
     * Not set by the constructor, so a caller must assign it before the flow reaches step ordinal
     * 7 or cancelCapture runs; both call onResult on it, and a null here throws
     * NullPointerException.
     */
    public ResultCallback5 session;
    /**
     * Also left for the caller to assign. Every use casts it to DocumentVerificationFragment2, so
     * any other implementation fails with ClassCastException on the first frame.
     */
    public PaymentMethodDivision view;
    public ResultCallback2 state = ProcessorRegistry.getImageProcessor(1);
    public DebugLog eventLogger;
    /**
     * Cast to EventLogger wherever an error, an exception or a KPI result is logged from this
     * presenter.
     */
    public AnalyticsHost eventSink;

    /**
     * Stores the collaborators as given. frameTimer is the only field derived here, from the
     * analytics host through ChipUtils2; session and view stay null until assigned elsewhere.
     */
    public CardCapturePresenter(ViewLocationInfo viewLocationInfo, CameraConfig cameraConfig, TaskDispatcher taskDispatcher, ElapsedTimer elapsedTimer, CardQualityChecker qualityChecker, ResultHandler resultHandler, VerificationPresenter verificationPresenter, CalendarStyle calendarStyle, DebugLog debugLog, AnalyticsHost analyticsHost) {
        this.frameConfig = viewLocationInfo;
        this.cameraConfig = cameraConfig;
        this.cardCapture = taskDispatcher;
        this.timer = elapsedTimer;
        this.captureFlow = qualityChecker;
        this.resultHandler = resultHandler;
        this.components = verificationPresenter;
        this.scanTasks = calendarStyle;
        this.eventLogger = debugLog;
        this.eventSink = analyticsHost;
        this.frameTimer = ChipUtils2.getMainExecutor(analyticsHost);
    }

    /**
     * Treats the int as a native camera open error code: it logs OPEN_FAILURE with a message built
     * from the nativeErrorCode prefix and that code, then shows the generic error dialog.
     */
    @Override
    public final void onProgress(int i) {
        CameraErrorCode cameraErrorCode = CameraErrorCode.OPEN_FAILURE;
        DebugLog debugLog = this.eventLogger;
        Objects.toString(cameraErrorCode);
        Objects.requireNonNull(debugLog);
        AnalyticsHost sink = this.eventSink;
        String message = androidx.appcompat.widget.y_2.a("nativeErrorCode: ", i);
        ((EventLogger) sink).logError("OPEN_FAILURE", message);
        // Goes through showError, which reports an error code chosen by the FatalError's kind,
        // posts the dialog and then marks the model's error handled.
        showError(FatalError.ERROR);
    }

    @Override
    public final void onFrameAvailable(CameraFrame frame) {
        // Enum aliases for the comparisons below. noticeType starts as GONE and only changes when
        // the current step is a capture step whose side is in CARD_OFF.
        DocumentNotice noticeType = DocumentNotice.GONE;
        ScreenTimeoutState screenTimeoutState = ScreenTimeoutState.CARD_FRAME_HEIGHT_CHANGED;
        ScreenTimeoutState screenTimeoutState2 = ScreenTimeoutState.TOAST_DISMISSED;
        ScreenTimeoutState screenTimeoutState3 = ScreenTimeoutState.END;
        FlowStep flowStep = FlowStep.CARD_CAPTURE_FRONT;
        FlowStep flowStep2 = FlowStep.CARD_CAPTURE_DIAGONAL;
        FlowStep flowStep3 = FlowStep.CARD_CAPTURE_BACK;
        // The controller's own monitor guards the closed flag. The matching reopen at the end of
        // this method fetches the controller from the view again rather than reusing this local.
        CameraPreviewController cameraPreviewController = ((DocumentVerificationFragment2) this.view).captureSession;
        // The preview is marked closed while this frame is handled and reopened at the end of the
        // method. If an exception escapes in between, it stays closed.
        synchronized (cameraPreviewController) {
            cameraPreviewController.closed = true;
        }
        // screenTimeout bundles the flow, gate, timer, clock and sink that only the timeout KPI
        // block below uses.
        ScreenTimeout screenTimeout = (ScreenTimeout) this.components.screenTimeout;
        Objects.requireNonNull(screenTimeout);
        // Default KPI type 3 is used for phase level 0. Phase levels 1, 2 and 3 map to 6, 10 and
        // 14; any other level maps to 0, and nothing is logged.
        int kpiType = 3;
        try {
            // The KPI is considered only while the flow holds no error and the gate allows
            // document scans; otherwise the whole block, including the code report, is skipped.
            if (((VerificationState) screenTimeout.flow.model).error == null && screenTimeout.gate.allows(ScanKind.DOCUMENT)) {
                // SCREEN_TIMEOUT is reported on every frame that passes the gate, before and
                // regardless of the front-step check that follows.
                screenTimeout.flow.reportCode(ErrorCode3.SCREEN_TIMEOUT);
                if (((VerificationState) screenTimeout.flow.model).step == flowStep) {
                    // Worked example: a level of 2 fails the first two tests and passes the third,
                    // so kpiType becomes 10, and with a non-zero resolve code a KPI result of type
                    // 10 is logged.
                    int phase = ResultLevels.toLevel(screenTimeout.timer.getPhase());
                    if (phase != 0) {
                        if (phase != 1) {
                            if (phase != 2) {
                                if (phase != 3) {
                                    kpiType = 0;
                                } else {
                                    kpiType = 14;
                                }
                            } else {
                                kpiType = 10;
                            }
                        } else {
                            kpiType = 6;
                        }
                    }
                    if (kpiType != 0) {
                        VerificationState timeoutState = (VerificationState) screenTimeout.flow.model;
                        // A resolve code of 0 for this document and mode means nothing is logged,
                        // even when kpiType is non-zero.
                        int resolveCode = AppFactory.resolveCode(timeoutState.document, timeoutState.mode);
                        if (resolveCode != 0) {
                            AnalyticsHost sink = screenTimeout.sink;
                            long currentTimeMillis = System.currentTimeMillis();
                            long elapsed = screenTimeout.timer.getElapsed();
                            long stageElapsed = screenTimeout.timer.getStageElapsed();
                            Objects.requireNonNull((FlowClock) screenTimeout.clock.value);
                            String codeName = AppFactory.codeName(resolveCode);
                            // Every TimingRecord and createKpiResult call in this class passes 15
                            // in the same position. This record ends with the code name alone,
                            // without any quality level names.
                            TimingRecord timingRecord = new TimingRecord(currentTimeMillis, elapsed, stageElapsed, 15, codeName);
                            KpiResult kpiResult = new KpiResult(kpiType, timingRecord);
                            ((EventLogger) sink).logKpiResult(kpiResult);
                        }
                    }
                }
            }
        } catch (FlowException exception) {
            // A FlowException in the screen-timeout KPI is reported, and frame handling continues.
            screenTimeout.flow.reportError(ErrorCode3.UNEXPECTED, exception);
        }
        // The model is read again through flowHolder. This verificationState decides the error
        // display and overlays here and, further down, the notice and the per-step dispatch.
        VerificationState verificationState = (VerificationState) ((ConfigHolder2) this.components.flowHolder).flow.model;
        CaptureError captureError = verificationState.error;
        // An existing error is shown once through handleFailureOrBack, and the overlay updates are
        // skipped. The progress, notice and step logic below still run.
        if (captureError != null) {
            // handleFailureOrBack returns at once for an error already marked handled, so an error
            // that stays in the model costs only that check on later frames.
            handleFailureOrBack(captureError);
        } else {
            // Diagonal START posts a visibility task with mode 2, and TOAST_DISMISSED one with
            // mode 1. Both test the same diagonal state, so at most one of the two fires per
            // frame.
            if (verificationState.step == flowStep2 && verificationState.diagonal.state == ScreenTimeoutState.START) {
                DocumentVerificationFragment2 fragment = (DocumentVerificationFragment2) this.view;
                Objects.requireNonNull(fragment);
                ViewVisibilityTask viewVisibilityTask = new ViewVisibilityTask(fragment, 2);
                // A fragment detached from its activity returns null here, and the task is then
                // dropped for this frame. The same guard protects every activity post below.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(viewVisibilityTask);
                }
            }
            if (verificationState.step == flowStep2 && verificationState.diagonal.state == screenTimeoutState2) {
                DocumentVerificationFragment2 fragment2 = (DocumentVerificationFragment2) this.view;
                Objects.requireNonNull(fragment2);
                ViewVisibilityTask viewVisibilityTask2 = new ViewVisibilityTask(fragment2, 1);
                Activity activity = fragment2.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(viewVisibilityTask2);
                }
            }
            DocumentHint documentType3 = DocumentHint.DRIVER_LICENCE;
            // Worked example: in the diagonal step at SHOW_TOAST with document ordinal 2 the toast
            // uses RESIDENCE; in any other step or state documentType3 is null and no toast is
            // posted.
            if (verificationState.step == flowStep2 && verificationState.diagonal.state == ScreenTimeoutState.SHOW_TOAST) {
                // Maps the document to the toast variant. Ordinal 0 keeps DRIVER_LICENCE; ordinals
                // beyond 3 show no toast.
                int ordinal = verificationState.document.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        documentType3 = DocumentHint.MY_NUMBER_CARD;
                    } else if (ordinal == 2) {
                        documentType3 = DocumentHint.RESIDENCE;
                    } else if (ordinal == 3) {
                        documentType3 = DocumentHint.DRIVING_HISTORY_CARD;
                    } else {
                        documentType3 = null;
                    }
                }
            } else {
                documentType3 = null;
            }
            if (documentType3 != null) {
                DocumentVerificationFragment2 fragment3 = (DocumentVerificationFragment2) this.view;
                Objects.requireNonNull(fragment3);
                // The toast goes through MutableFragmentUtils.runOnUiThread rather than the
                // activity call used for the other tasks in this method.
                MutableFragmentUtils.runOnUiThread(fragment3, new VerificationView(fragment3, documentType3));
            }
            // The overlay needs the card rectangle. Until the layout has supplied one, no overlay
            // is drawn.
            CropRect cardRect = this.frameConfig.snapshot().cardRect;
            if (cardRect != null) {
                // x and y are the card's top-left corner in view coordinates; with width and
                // height they give the right and bottom edges passed to the overlay task.
                int x = cardRect.x;
                int y = cardRect.y;
                int width = cardRect.width;
                int height = cardRect.height;
                FlowStep step = verificationState.step;
                // Front and back show the full-card overlay with mode 0 only while their side is
                // in CARD_FRAME_HEIGHT_CHANGED; the diagonal step instead uses the band overlay
                // with mode 1 once its toast is dismissed.
                if (step == flowStep && verificationState.front.state == screenTimeoutState
                        || step == flowStep3 && verificationState.back.state == screenTimeoutState) {
                    DocumentVerificationFragment2 fragment4 = (DocumentVerificationFragment2) this.view;
                    Objects.requireNonNull(fragment4);
                    // Arguments are left, top, right, bottom and mode. Example: a card rectangle
                    // at (40, 100) sized 600 by 380 gives 40, 100, 640 and 480.
                    OverlayUpdateTask2 overlayUpdateTask = new OverlayUpdateTask2(fragment4, x, y, x + width, y + height, 0);
                    Activity activity = fragment4.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(overlayUpdateTask);
                    }
                } else if (step == flowStep2 && verificationState.diagonal.state == screenTimeoutState2) {
                    // The diagonal guide is a horizontal band centred in the card frame.
                    int bandHeight = (int) (width * 0.3933);
                    int top = y + (int) (height / 2.0F - bandHeight / 2.0F);
                    DocumentVerificationFragment2 fragment5 = (DocumentVerificationFragment2) this.view;
                    Objects.requireNonNull(fragment5);
                    OverlayUpdateTask2 overlayUpdateTask2 = new OverlayUpdateTask2(fragment5, x, top, x + width, bandHeight + top, 1);
                    Activity activity = fragment5.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(overlayUpdateTask2);
                    }
                }
            }
        }
        // actionTask pairs a holder of the shared model with an ErrorCodeBuilder that serves here
        // as the per-frame progress record of document, stage and action.
        ValueHolder actionTask = (ValueHolder) this.components.actionTask;
        ErrorCodeBuilder progress = (ErrorCodeBuilder) actionTask.extra;
        // The progress builder is cleared before it is refilled, so values from the previous frame
        // cannot leak into this one.
        progress.stage = 0;
        progress.action = 0;
        progress.document = null;
        // This read of the model goes through actionTask rather than flowHolder; the stage, action
        // and every image, guide and sample update below depend on it.
        VerificationState verificationState2 = (VerificationState) ((ValueHolder) actionTask.value).value;
        progress.document = verificationState2.document;
        ScreenTimeoutState frontState = verificationState2.front.state;
        ScreenTimeoutState diagonalState = verificationState2.diagonal.state;
        // All three side states are read up front, but the stage cascade uses only the one that
        // matches the current step.
        ScreenTimeoutState backState = verificationState2.back.state;
        // Derives a UI stage from the step and the state of its side. Front uses 2..5, back uses
        // 6..9, diagonal uses 10..13. Step ordinal 0 gives 1, ordinal 7 gives 14, and anything
        // else gives 0.
        int stepOrdinal = verificationState2.step.ordinal();
        // Example: step ordinal 2 with the front state at ordinal 7 gives stage 3; the same step
        // with the front state at ordinal 5 gives 0, which then suppresses the image, guide and
        // sample updates.
        int stage;
        if (stepOrdinal != 0) {
            if (stepOrdinal != 7) {
                if (stepOrdinal != 2) {
                    if (stepOrdinal != 3) {
                        if (stepOrdinal == 4) {
                            int stateOrdinal = backState.ordinal();
                            if (stateOrdinal == 4) {
                                stage = 6;
                            } else if (stateOrdinal == 10) {
                                stage = 9;
                            } else {
                                // Back-side cascade: stage starts at 7 and is kept for state
                                // ordinal 7, becomes 8 for ordinal 8, and falls to 0 for any other
                                // ordinal.
                                stage = 7;
                                if (stateOrdinal != 7) {
                                    stage = 8;
                                    if (stateOrdinal != 8) {
                                        stage = 0;
                                    }
                                }
                            }
                        } else {
                            stage = 0;
                        }
                    } else {
                        int stateOrdinal = diagonalState.ordinal();
                        if (stateOrdinal == 4) {
                            stage = 10;
                        } else if (stateOrdinal == 10) {
                            stage = 13;
                        } else if (stateOrdinal == 7) {
                            stage = 11;
                        } else if (stateOrdinal == 8) {
                            stage = 12;
                        } else {
                            stage = 0;
                        }
                    }
                } else {
                    int stateOrdinal = frontState.ordinal();
                    if (stateOrdinal == 4) {
                        stage = 2;
                    } else if (stateOrdinal == 10) {
                        stage = 5;
                    } else if (stateOrdinal == 7) {
                        stage = 3;
                    } else if (stateOrdinal == 8) {
                        stage = 4;
                    } else {
                        stage = 0;
                    }
                }
            } else {
                stage = 14;
            }
        } else {
            stage = 1;
        }
        ((ErrorCodeBuilder) actionTask.extra).stage = stage;
        int action;
        // Action 2 is used whenever an error exists, and also for step ordinals 1 and 7. Step
        // ordinal 5 gives 1; all others give 0.
        if (verificationState2.error == null) {
            int actionOrdinal = verificationState2.step.ordinal();
            if (actionOrdinal != 1) {
                if (actionOrdinal == 5) {
                    action = 1;
                } else if (actionOrdinal != 7) {
                    action = 0;
                } else {
                    action = 2;
                }
            } else {
                action = 2;
            }
        } else {
            action = 2;
        }
        // Example: step ordinal 5 with no error sets action 1, which later posts the visibility
        // task with mode 0 once the action passes through ResultLevels.
        ErrorCodeBuilder progress2 = (ErrorCodeBuilder) actionTask.extra;
        progress2.action = action;
        // Guide, sample and image states are refreshed only when there is no error.
        if (verificationState2.error == null) {
            // A null document skips the image states only. Document ordinals 0 to 3 select the
            // driver licence, My Number, residence and driving history image enums, in that order.
            DocumentType2 progressDocument = progress2.document;
            if (progressDocument != null) {
                int documentOrdinal = progressDocument.ordinal();
                if (documentOrdinal != 0) {
                    if (documentOrdinal != 1) {
                        if (documentOrdinal != 2) {
                            if (documentOrdinal == 3) {
                                // FRONT_OFF stays for levels 1 and 2, whose cases only break;
                                // stage 0, or any level outside 1 to 12, gives null and nothing is
                                // posted.
                                DrivingHistoryImageState drivingHistoryState = DrivingHistoryImageState.FRONT_OFF;
                                int stageValue = progress2.stage;
                                if (stageValue != 0) {
                                    // Levels 3 and 4 give front on and success; 5 and 6 give back
                                    // off; 7 and 8 give back on and success; 9 and 10 give
                                    // diagonal off; 11 and 12 give diagonal on and success.
                                    switch (ResultLevels.toLevel(stageValue)) {
                                        case 1:
                                        case 2:
                                            break;
                                        case 3:
                                            drivingHistoryState = DrivingHistoryImageState.FRONT_ON;
                                            break;
                                        case 4:
                                            drivingHistoryState = DrivingHistoryImageState.FRONT_SUCCESS;
                                            break;
                                        case 5:
                                        case 6:
                                            drivingHistoryState = DrivingHistoryImageState.BACK_OFF;
                                            break;
                                        case 7:
                                            drivingHistoryState = DrivingHistoryImageState.BACK_ON;
                                            break;
                                        case 8:
                                            drivingHistoryState = DrivingHistoryImageState.BACK_SUCCESS;
                                            break;
                                        case 9:
                                        case 10:
                                            drivingHistoryState = DrivingHistoryImageState.DIAGONAL_OFF;
                                            break;
                                        case 11:
                                            drivingHistoryState = DrivingHistoryImageState.DIAGONAL_ON;
                                            break;
                                        case 12:
                                            drivingHistoryState = DrivingHistoryImageState.DIAGONAL_SUCCESS;
                                            break;
                                        default:
                                            drivingHistoryState = null;
                                            break;
                                    }
                                } else {
                                    drivingHistoryState = null;
                                }
                                if (drivingHistoryState != null) {
                                    DocumentVerificationFragment2 imageFragment = (DocumentVerificationFragment2) this.view;
                                    Objects.requireNonNull(imageFragment);
                                    // The driving history state goes out in a new ViewUpdateTask,
                                    // while the other three document kinds reuse the fragment's
                                    // headerView task.
                                    ViewUpdateTask viewUpdateTask = new ViewUpdateTask(imageFragment, drivingHistoryState);
                                    Activity activity = imageFragment.getActivity();
                                    if (activity != null) {
                                        activity.runOnUiThread(viewUpdateTask);
                                    }
                                }
                            }
                        } else {
                            // Residence images follow the same level mapping as the driving
                            // history and driver licence branches.
                            ResidenceImageState residenceState = ResidenceImageState.FRONT_OFF;
                            int stageValue = progress2.stage;
                            if (stageValue != 0) {
                                switch (ResultLevels.toLevel(stageValue)) {
                                    case 1:
                                    case 2:
                                        break;
                                    case 3:
                                        residenceState = ResidenceImageState.FRONT_ON;
                                        break;
                                    case 4:
                                        residenceState = ResidenceImageState.FRONT_SUCCESS;
                                        break;
                                    case 5:
                                    case 6:
                                        residenceState = ResidenceImageState.BACK_OFF;
                                        break;
                                    case 7:
                                        residenceState = ResidenceImageState.BACK_ON;
                                        break;
                                    case 8:
                                        residenceState = ResidenceImageState.BACK_SUCCESS;
                                        break;
                                    case 9:
                                    case 10:
                                        residenceState = ResidenceImageState.DIAGONAL_OFF;
                                        break;
                                    case 11:
                                        residenceState = ResidenceImageState.DIAGONAL_ON;
                                        break;
                                    case 12:
                                        residenceState = ResidenceImageState.DIAGONAL_SUCCESS;
                                        break;
                                    default:
                                        residenceState = null;
                                        break;
                                }
                            } else {
                                residenceState = null;
                            }
                            if (residenceState != null) {
                                DocumentVerificationFragment2 imageFragment = (DocumentVerificationFragment2) this.view;
                                // headerView is one task object reused across frames. All four
                                // state fields are rewritten before posting, so only the residence
                                // state is set when it runs.
                                OverlayStateTask overlayStateTask = imageFragment.headerView;
                                overlayStateTask.target = imageFragment.cardImageView;
                                overlayStateTask.driverLicenseState = null;
                                overlayStateTask.myNumberState = null;
                                overlayStateTask.residenceState = residenceState;
                                overlayStateTask.otherState = null;
                                Activity activity = imageFragment.getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(overlayStateTask);
                                }
                            }
                        }
                    } else {
                        // The My Number card has no back side, so stages 5 to 8 resolve to null
                        // and no back image state is shown.
                        MyNumberImageState myNumberState = MyNumberImageState.FRONT_OFF;
                        int stageValue = progress2.stage;
                        if (stageValue != 0) {
                            int level = ResultLevels.toLevel(stageValue);
                            if (level != 1 && level != 2) {
                                if (level == 3) {
                                    myNumberState = MyNumberImageState.FRONT_ON;
                                } else if (level == 4) {
                                    myNumberState = MyNumberImageState.FRONT_SUCCESS;
                                } else {
                                    // Only the diagonal levels 9 to 12 survive this inner switch,
                                    // with the same mapping as the other documents' diagonal
                                    // states.
                                    switch (level) {
                                        case 9:
                                        case 10:
                                            myNumberState = MyNumberImageState.DIAGONAL_OFF;
                                            break;
                                        case 11:
                                            myNumberState = MyNumberImageState.DIAGONAL_ON;
                                            break;
                                        case 12:
                                            myNumberState = MyNumberImageState.DIAGONAL_SUCCESS;
                                            break;
                                        default:
                                            myNumberState = null;
                                            break;
                                    }
                                }
                            }
                        } else {
                            myNumberState = null;
                        }
                        if (myNumberState != null) {
                            DocumentVerificationFragment2 imageFragment = (DocumentVerificationFragment2) this.view;
                            // Same shared headerView reuse as for residence, here with only
                            // myNumberState set.
                            OverlayStateTask overlayStateTask = imageFragment.headerView;
                            overlayStateTask.target = imageFragment.cardImageView;
                            overlayStateTask.driverLicenseState = null;
                            overlayStateTask.myNumberState = myNumberState;
                            overlayStateTask.residenceState = null;
                            overlayStateTask.otherState = null;
                            Activity activity = imageFragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(overlayStateTask);
                            }
                        }
                    }
                } else {
                    // Driver licence uses the same level mapping as residence and driving history,
                    // carried in driverLicenseState on the shared headerView task.
                    DriverLicenseImageState driverLicenseState = DriverLicenseImageState.FRONT_OFF;
                    int stageValue = progress2.stage;
                    if (stageValue != 0) {
                        switch (ResultLevels.toLevel(stageValue)) {
                            case 1:
                            case 2:
                                break;
                            case 3:
                                driverLicenseState = DriverLicenseImageState.FRONT_ON;
                                break;
                            case 4:
                                driverLicenseState = DriverLicenseImageState.FRONT_SUCCESS;
                                break;
                            case 5:
                            case 6:
                                driverLicenseState = DriverLicenseImageState.BACK_OFF;
                                break;
                            case 7:
                                driverLicenseState = DriverLicenseImageState.BACK_ON;
                                break;
                            case 8:
                                driverLicenseState = DriverLicenseImageState.BACK_SUCCESS;
                                break;
                            case 9:
                            case 10:
                                driverLicenseState = DriverLicenseImageState.DIAGONAL_OFF;
                                break;
                            case 11:
                                driverLicenseState = DriverLicenseImageState.DIAGONAL_ON;
                                break;
                            case 12:
                                driverLicenseState = DriverLicenseImageState.DIAGONAL_SUCCESS;
                                break;
                            default:
                                driverLicenseState = null;
                                break;
                        }
                    } else {
                        driverLicenseState = null;
                    }
                    if (driverLicenseState != null) {
                        DocumentVerificationFragment2 imageFragment = (DocumentVerificationFragment2) this.view;
                        OverlayStateTask overlayStateTask = imageFragment.headerView;
                        overlayStateTask.target = imageFragment.cardImageView;
                        overlayStateTask.driverLicenseState = driverLicenseState;
                        overlayStateTask.myNumberState = null;
                        overlayStateTask.residenceState = null;
                        overlayStateTask.otherState = null;
                        Activity activity = imageFragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(overlayStateTask);
                        }
                    }
                }
            }
            // The default DRIVER_LICENSE_FRONT survives only for level 1 with document ordinal 0.
            // Stage 0, and any level other than 1, 5 and 9, give no guide.
            CardGuideType cardGuideType = CardGuideType.DRIVER_LICENSE_FRONT;
            int guideStage = progress2.stage;
            if (guideStage != 0) {
                // Example: level 5 with document ordinal 2 selects RESIDENCE_CARD_BACK, while
                // level 5 with ordinal 1 gives null and no guide is posted.
                int level = ResultLevels.toLevel(guideStage);
                if (level != 1) {
                    if (level != 5) {
                        if (level == 9) {
                            // Unlike the document switch above, this reads document.ordinal()
                            // without a null check.
                            int guideOrdinal = progress2.document.ordinal();
                            if (guideOrdinal == 0) {
                                cardGuideType = CardGuideType.DRIVER_LICENSE_DIAGONAL;
                            } else if (guideOrdinal == 1) {
                                cardGuideType = CardGuideType.MY_NUMBER_CARD_DIAGONAL;
                            } else if (guideOrdinal == 2) {
                                cardGuideType = CardGuideType.RESIDENCE_CARD_DIAGONAL;
                            } else if (guideOrdinal == 3) {
                                cardGuideType = CardGuideType.DRIVING_HISTORY_CARD_DIAGONAL;
                            } else {
                                cardGuideType = null;
                            }
                        } else {
                            cardGuideType = null;
                        }
                    } else {
                        // There is no back guide for document ordinal 1; the card has no back
                        // side.
                        int guideOrdinal = progress2.document.ordinal();
                        if (guideOrdinal == 0) {
                            cardGuideType = CardGuideType.DRIVER_LICENSE_BACK;
                        } else if (guideOrdinal == 2) {
                            cardGuideType = CardGuideType.RESIDENCE_CARD_BACK;
                        } else if (guideOrdinal == 3) {
                            cardGuideType = CardGuideType.DRIVING_HISTORY_CARD_BACK;
                        } else {
                            cardGuideType = null;
                        }
                    }
                } else {
                    int guideOrdinal = progress2.document.ordinal();
                    if (guideOrdinal != 0) {
                        if (guideOrdinal == 1) {
                            cardGuideType = CardGuideType.MY_NUMBER_CARD_FRONT;
                        } else if (guideOrdinal == 2) {
                            cardGuideType = CardGuideType.RESIDENCE_CARD_FRONT;
                        } else if (guideOrdinal == 3) {
                            cardGuideType = CardGuideType.DRIVING_HISTORY_CARD_FRONT;
                        } else {
                            cardGuideType = null;
                        }
                    }
                }
            } else {
                cardGuideType = null;
            }
            // The guide goes out in a new ViewUpdateTask, while the sample below goes through
            // MutableFragmentUtils.runOnUiThread.
            if (cardGuideType != null) {
                DocumentVerificationFragment2 guideFragment = (DocumentVerificationFragment2) this.view;
                Objects.requireNonNull(guideFragment);
                ViewUpdateTask guideTask = new ViewUpdateTask(guideFragment, cardGuideType);
                Activity activity = guideFragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(guideTask);
                }
            }
            // Samples exist only for the front at level 1 and the back at level 5; every other
            // level gives null, so no sample is shown in the diagonal step, and document ordinal 1
            // has no back sample.
            CardSampleType cardSampleType = CardSampleType.DRIVER_LICENSE_FRONT;
            int sampleStage = progress2.stage;
            if (sampleStage != 0) {
                DocumentType2 sampleDocument = progress2.document;
                int level = ResultLevels.toLevel(sampleStage);
                if (level != 1) {
                    if (level == 5) {
                        int sampleOrdinal = sampleDocument.ordinal();
                        if (sampleOrdinal == 0) {
                            cardSampleType = CardSampleType.DRIVER_LICENSE_BACK;
                        } else if (sampleOrdinal == 2) {
                            cardSampleType = CardSampleType.RESIDENCE_CARD_BACK;
                        } else if (sampleOrdinal == 3) {
                            cardSampleType = CardSampleType.DRIVING_HISTORY_CARD_BACK;
                        } else {
                            cardSampleType = null;
                        }
                    } else {
                        cardSampleType = null;
                    }
                } else {
                    int sampleOrdinal = sampleDocument.ordinal();
                    if (sampleOrdinal != 0) {
                        if (sampleOrdinal == 1) {
                            cardSampleType = CardSampleType.MY_NUMBER_CARD_FRONT;
                        } else if (sampleOrdinal == 2) {
                            cardSampleType = CardSampleType.RESIDENCE_CARD_FRONT;
                        } else if (sampleOrdinal == 3) {
                            cardSampleType = CardSampleType.DRIVING_HISTORY_CARD_FRONT;
                        } else {
                            cardSampleType = null;
                        }
                    }
                }
            } else {
                cardSampleType = null;
            }
            if (cardSampleType != null) {
                DocumentVerificationFragment2 sampleFragment = (DocumentVerificationFragment2) this.view;
                Objects.requireNonNull(sampleFragment);
                MutableFragmentUtils.runOnUiThread(sampleFragment, new CardSampleTask(sampleFragment, cardSampleType));
            }
            // An action of 0 posts nothing. A non-zero action whose level is 0 runs a
            // FragmentAction through the fragment manager, level 1 posts the visibility task with
            // mode 0, and other levels do nothing.
            int actionValue = progress2.action;
            if (actionValue != 0) {
                int level = ResultLevels.toLevel(actionValue);
                if (level != 0) {
                    if (level == 1) {
                        DocumentVerificationFragment2 actionFragment = (DocumentVerificationFragment2) this.view;
                        Objects.requireNonNull(actionFragment);
                        ViewVisibilityTask visibilityTask = new ViewVisibilityTask(actionFragment, 0);
                        Activity activity = actionFragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(visibilityTask);
                        }
                    }
                } else {
                    DocumentVerificationFragment2 actionFragment = (DocumentVerificationFragment2) this.view;
                    Objects.requireNonNull(actionFragment);
                    MutableFragmentUtils.runWithFragmentManager(actionFragment, new FragmentAction(actionFragment, 0));
                }
            }
        }
        // positionAdjustment is the fallback notice for a CARD_OFF side whose result code is not
        // 5, 6 or 7.
        DocumentNotice positionAdjustment = DocumentNotice.REQUEST_POSITION_ADJUSTMENT;
        // The notice uses the step from verificationState, read before the error check, so it is
        // posted even on frames where an error was shown above.
        int noticeOrdinal = verificationState.step.ordinal();
        noticeCheck:
        {
            // sideState is the holder for the step's side; its state and its last result code
            // together decide the notice.
            ScreenTimeoutStateHolder sideState;
            // Only the three capture steps can show a quality notice. Other steps leave the notice
            // GONE.
            if (noticeOrdinal != 2) {
                if (noticeOrdinal != 3) {
                    if (noticeOrdinal != 4) {
                        break noticeCheck;
                    }
                    sideState = verificationState.back;
                } else {
                    sideState = verificationState.diagonal;
                }
            } else {
                sideState = verificationState.front;
            }
            // Example: in the back step (ordinal 4) with the side in CARD_OFF, result code 5 shows
            // TOO_DARK, and code 3 asks for a position adjustment.
            ScreenTimeoutState sideStateValue = sideState.state;
            int resultCode = sideState.resultCode;
            if (sideStateValue == ScreenTimeoutState.CARD_OFF) {
                // Result codes 6, 5 and 7 map to the lighting, darkness and blur notices; any
                // other code asks for a position adjustment.
                noticeType = resultCode == 6 ? DocumentNotice.HAS_LIGHTINGS
                        : resultCode == 5 ? DocumentNotice.TOO_DARK
                        : resultCode == 7 ? DocumentNotice.BLURRED : positionAdjustment;
            }
        }
        // noticeTask is reused each frame; its target and content are rewritten before posting.
        // GONE is posted whenever no notice applies, so an earlier notice is cleared.
        DocumentVerificationFragment2 noticeFragment = (DocumentVerificationFragment2) this.view;
        ViewUpdateTask noticeTask = noticeFragment.noticeTask;
        noticeTask.target = noticeFragment.noticeView;
        noticeTask.content = noticeType;
        Activity activity = noticeFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(noticeTask);
        }
        // Capture steps 2, 3 and 4 process the frame. Step 5 starts result polling, and step 7
        // finishes the flow with OK.
        int captureOrdinal = verificationState.step.ordinal();
        if (captureOrdinal != 2) {
            if (captureOrdinal != 3) {
                if (captureOrdinal != 4) {
                    if (captureOrdinal != 5) {
                        if (captureOrdinal == 7) {
                            TimeoutScheduler scheduler = (TimeoutScheduler) this.frameTimer;
                            // The pending timeout is cancelled before completion so it cannot fire
                            // after the result.
                            scheduler.handler.removeCallbacks(scheduler.timeoutTask);
                            scheduler.reset();
                            DocumentType2 document = verificationState.document;
                            int mode = verificationState.mode;
                            if (document != null) {
                                int documentOrdinal = document.ordinal();
                                ErrorCodeBuilder builder;
                                // Only document ordinals 0 to 3 yield a builder; any other
                                // document logs nothing. Event 4 is built with no error code.
                                if (documentOrdinal != 0 && documentOrdinal != 1 && documentOrdinal != 2 && documentOrdinal != 3) {
                                    builder = null;
                                } else {
                                    builder = new ErrorCodeBuilder(4, document, mode);
                                }
                                if (builder != null) {
                                    AnalyticsHost sink = this.eventSink;
                                    // build(null) yields the single key-value pair for this event;
                                    // null means no error code, unlike cancelCapture, which passes
                                    // SE80001.
                                    KeyValuePair pair = builder.build(null);
                                    String eventId = builder.eventId();
                                    ArrayList list = ListUtils.listOf(pair);
                                    EventLogger logger = (EventLogger) sink;
                                    Box serializer = logger.serializer;
                                    Objects.requireNonNull(serializer);
                                    String payload;
                                    try {
                                        // The pairs are copied into a map so the encoder can emit
                                        // them beside the eventId. HashMap.put keeps the last
                                        // value if two pairs share a key.
                                        HashMap map = new HashMap<>();
                                        for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                            map.put(entry.key, entry.value);
                                        }
                                        payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                                    } catch (EncodeException exception) {
                                        // On EncodeException the payload falls back to text built
                                        // from the eventId prefix and the exception, so the entry
                                        // is still sent.
                                        payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                                    }
                                    String timestamp = EventLogger.currentTimestamp();
                                    String sessionId = logger.sessionId();
                                    // Every analytics entry in this class uses the same shape: an
                                    // empty first argument, 2, the current timestamp and the
                                    // logger's session id, with category kpi.
                                    LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, timestamp, sessionId);
                                    entryBuilder.payload = payload;
                                    entryBuilder.category = "kpi";
                                    // The built entry is handed to the logger's dispatcher through
                                    // LogSender.send.
                                    LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                                }
                            }
                            ((RequestTask) this.components.requestTask).cancel();
                            // Resets detection data, the shared state and the frame geometry so a
                            // new session starts clean. The same reset is used on cancel.
                            RequestTask resetTask = (RequestTask) this.components.resetTask;
                            DetectionState detectionState = (DetectionState) resetTask.detectionState;
                            Objects.requireNonNull(detectionState);
                            // A new Coordinates replaces the whole image set (latest, preview,
                            // best front, front, diagonal and back), and bestScore returns to 0.0,
                            // so the next front capture keeps no earlier frame.
                            detectionState.images = new Coordinates();
                            detectionState.bestScore = 0.0;
                            ValueHolder stateHolder = (ValueHolder) resetTask.stateHolder;
                            Objects.requireNonNull(stateHolder);
                            // The shared model is replaced as a whole rather than field by field,
                            // so no step, side state or error carries over.
                            stateHolder.value = new VerificationState();
                            ViewLocationInfo viewLocationInfo = (ViewLocationInfo) resetTask.frameInfo;
                            viewLocationInfo.previewWidth = 0;
                            viewLocationInfo.cropRect = null;
                            viewLocationInfo.cardRect = null;
                            // OK is delivered only after the reset, so the session receives it
                            // with detection data, model and frame geometry already cleared.
                            session.onResult(ResultStatus.OK);
                        }
                    } else {
                        // Step ordinal 5 logs event 19 for document ordinals 0 to 3, then starts
                        // polling for the verification result.
                        DocumentType2 document = verificationState.document;
                        int mode = verificationState.mode;
                        if (document != null) {
                            int documentOrdinal = document.ordinal();
                            ErrorCodeBuilder builder;
                            if (documentOrdinal != 0 && documentOrdinal != 1 && documentOrdinal != 2 && documentOrdinal != 3) {
                                builder = null;
                            } else {
                                builder = new ErrorCodeBuilder(19, document, mode);
                            }
                            if (builder != null) {
                                AnalyticsHost sink = this.eventSink;
                                KeyValuePair pair = builder.build(null);
                                String eventId = builder.eventId();
                                ArrayList list = ListUtils.listOf(pair);
                                EventLogger logger = (EventLogger) sink;
                                Box serializer = logger.serializer;
                                Objects.requireNonNull(serializer);
                                String payload;
                                try {
                                    HashMap map = new HashMap<>();
                                    for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                        map.put(entry.key, entry.value);
                                    }
                                    payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                                } catch (EncodeException exception) {
                                    payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                                }
                                String timestamp = EventLogger.currentTimestamp();
                                String sessionId = logger.sessionId();
                                LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, timestamp, sessionId);
                                entryBuilder.payload = payload;
                                entryBuilder.category = "kpi";
                                LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                            }
                        }
                        // Poll settings, both schedulers and the status request come from the
                        // verifier cast to FlowDependencies; the settings object is only
                        // null-checked here.
                        FlowDependencies dependencies = (FlowDependencies) (VerificationPoller) scanTasks.verifier;
                        PollSettings pollSettings = dependencies.pollSettings;
                        FlowScheduler subscribeScheduler = dependencies.subscribeScheduler;
                        FlowScheduler observeScheduler = dependencies.observeScheduler;
                        RequestLog statusRequest = dependencies.statusRequest;
                        Objects.requireNonNull((DefaultPollSettings) pollSettings);
                        Box requestBox = new Box(statusRequest);
                        // The status request is wrapped in a Box and then in a
                        // CallablePollingRequest, whose interval, attempt limit and retry
                        // condition are all set before subscribing.
                        PollingRequest pollingRequest = new CallablePollingRequest(requestBox);
                        // Polls about once a second for up to 60 attempts, roughly one minute in
                        // total.
                        pollingRequest.intervalMillis = 1000L;
                        pollingRequest.maxAttempts = 60;
                        pollingRequest.retryPolicy = new PollCondition(11);
                        // Work runs on the subscribe scheduler and results arrive on the observe
                        // scheduler, handled by VerificationResultHandler. Step 5 counts as done
                        // below, so when the model has no error the step moves to VERIFY_WAIT on
                        // this same frame and polling starts once per entry into step 5.
                        pollingRequest.subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(new VerificationResultHandler(dependencies));
                    }
                } else {
                    // Step ordinals 2, 3 and 4 stand for front, diagonal and back both in this
                    // dispatch and in the step-advance switch below.
                    processCapture(frame, CaptureAngle.BACK);
                }
            } else {
                processCapture(frame, CaptureAngle.DIAGONAL);
            }
        } else {
            processCapture(frame, CaptureAngle.FRONT);
        }
        // Advances the step when the current one is done. The front step skips the diagonal step
        // for modes 7 and 8, and the diagonal step skips the back step for My Number cards.
        VerificationState stepState = (VerificationState) ((ValueHolder) ((CardChannel) this.components.cardChannel).stateHolder).value;
        if (stepState.error == null) {
            boolean stepDone;
            switch (stepState.step.ordinal()) {
                case 0:
                    // Step 0 finishes only when the model is both initialized and has its config
                    // loaded.
                    stepDone = stepState.initialized && stepState.configLoaded;
                    break;
                case 1:
                case 5:
                case 7:
                    // Steps 1, 5 and 7 count as done on the first frame that sees them, so each
                    // advances after a single pass.
                    stepDone = true;
                    break;
                case 2:
                    stepDone = stepState.front.state == screenTimeoutState3;
                    break;
                case 3:
                    stepDone = stepState.diagonal.state == screenTimeoutState3;
                    break;
                case 4:
                    stepDone = stepState.back.state == screenTimeoutState3;
                    break;
                case 6:
                    // Step 6 waits until the verified flag is set; nothing in this class sets it.
                    stepDone = stepState.verified;
                    break;
                default:
                    stepDone = false;
                    break;
            }
            if (stepDone) {
                FlowStep current = stepState.step;
                // Worked example for mode 7: from the front step, current becomes the diagonal
                // step here and then the back step in the next block, so next is VERIFY_START and
                // both diagonal and back are skipped.
                if (current == flowStep) {
                    int mode = stepState.mode;
                    // Mode 0 fails fast with NullPointerException before mode - 1 is used as the
                    // switch index; modes above 8 throw IllegalStateException.
                    if (mode == 0) {
                        throw new NullPointerException();
                    }
                    // Modes 1 to 6 include the diagonal; modes 7 and 8 skip it. Any other mode
                    // throws.
                    int modeIndex = mode - 1;
                    boolean capturesDiagonal;
                    switch (modeIndex) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            capturesDiagonal = true;
                            break;
                        case 6:
                        case 7:
                            capturesDiagonal = false;
                            break;
                        default:
                            throw new IllegalStateException(Strings.builder("Unexpected value: ").append(modeIndex).toString());
                    }
                    if (!capturesDiagonal) {
                        current = flowStep2;
                    }
                }
                // From the diagonal step, modes 7 and 8 skip the back step; My Number cards skip
                // it in any mode through the check that follows.
                if (current == flowStep2) {
                    int mode = stepState.mode;
                    if (mode == 0) {
                        throw new NullPointerException();
                    }
                    int modeIndex = mode - 1;
                    boolean capturesBack = true;
                    switch (modeIndex) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            break;
                        case 6:
                        case 7:
                            capturesBack = false;
                            break;
                        default:
                            throw new IllegalStateException(Strings.builder("Unexpected value: ").append(modeIndex).toString());
                    }
                    if (!capturesBack) {
                        current = flowStep3;
                    }
                }
                if (current == flowStep2 && stepState.document == DocumentType2.MY_NUMBER_CARD) {
                    current = flowStep3;
                }
                // With current adjusted, the next step follows the fixed order front, diagonal,
                // back, verify. Ordinal 1 keeps next as front.
                FlowStep next = flowStep;
                // Example: current at the back step (ordinal 4) gives VERIFY_START. A diagonal
                // step with a My Number card, already moved to the back step above, gives the
                // same.
                switch (current.ordinal()) {
                    case 0:
                        next = FlowStep.INIT_END;
                        break;
                    case 1:
                        break;
                    case 2:
                        next = flowStep2;
                        break;
                    case 3:
                        next = flowStep3;
                        break;
                    case 4:
                        next = FlowStep.VERIFY_START;
                        break;
                    case 5:
                        next = FlowStep.VERIFY_WAIT;
                        break;
                    case 6:
                        next = FlowStep.END;
                        break;
                    case 7:
                        next = FlowStep.NOP;
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + current);
                }
                // The new step is written into the shared model and takes effect in the next
                // frame's dispatch.
                stepState.step = next;
                DebugLog stepLogger = stepState.logger;
                Objects.toString(next);
                Objects.requireNonNull(stepLogger);
            }
        }
        // Reached after the step update. The view is fetched again here rather than reusing the
        // controller captured at the start of the method.
        Objects.requireNonNull(this.view);
        CameraPreviewController cameraPreviewController2 = ((DocumentVerificationFragment2) this.view).captureSession;
        synchronized (cameraPreviewController2) {
            cameraPreviewController2.closed = false;
        }
    }

    /**
     * Despite its name, this callback receives a camera error code: the code's name is logged with
     * an empty message, then a fatal dialog is shown.
     */
    @Override
    public final void onSuccess(CameraErrorCode cameraErrorCode) {
        DebugLog debugLog = this.eventLogger;
        Objects.toString(cameraErrorCode);
        Objects.requireNonNull(debugLog);
        AnalyticsHost sink = this.eventSink;
        String name = cameraErrorCode.name();
        ((EventLogger) sink).logError(name, "");
        // Example: ordinal 1 shows UNSUPPORTED_DEVICE_ERROR, while ordinal 4 shows the generic
        // ERROR.
        int ordinal = cameraErrorCode.ordinal();
        // Camera error ordinals 0 to 2 are shown as an unsupported device; all others show a
        // generic error.
        showError(ordinal != 0 && ordinal != 1 && ordinal != 2 ? FatalError.ERROR : FatalError.UNSUPPORTED_DEVICE_ERROR);
    }

    /**
     * Handles a user cancel. It logs the front-step KPI, cancels the timeout, logs event 5 with
     * code SE80001, records USER_CANCEL, resets state and delivers CANCEL.
     */
    public final void cancelCapture() {
        VerificationState verificationState = (VerificationState) ((ConfigHolder2) components.flowHolder).flow.model;
        // The front-capture KPI is logged only when cancelling from the front step.
        if (verificationState.step == FlowStep.CARD_CAPTURE_FRONT) {
            logCaptureKpi(verificationState);
        }
        FlowContext flowContext = (FlowContext) components.flowContext;
        VerificationState verificationState2 = (VerificationState) flowContext.handler.model;
        // The pending timeout task is removed first, so it cannot fire while the cancel event, the
        // config update and the reset run.
        TimeoutScheduler scheduler = (TimeoutScheduler) flowContext.timeoutScheduler;
        scheduler.handler.removeCallbacks(scheduler.timeoutTask);
        DocumentType2 document = verificationState2.document;
        int mode = verificationState2.mode;
        if (document != null) {
            int ordinal = document.ordinal();
            ErrorCodeBuilder builder;
            if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                builder = null;
            } else {
                // Cancel logs event 5 for document ordinals 0 to 3; other documents log nothing,
                // but the cancel still completes.
                builder = new ErrorCodeBuilder(5, document, mode);
            }
            if (builder != null) {
                AnalyticsHost sink = flowContext.sink;
                KeyValuePair pair = builder.build("SE80001");
                String eventId = builder.eventId();
                ArrayList list = ListUtils.listOf(pair);
                EventLogger logger = (EventLogger) sink;
                Box serializer = logger.serializer;
                Objects.requireNonNull(serializer);
                String payload;
                try {
                    HashMap map = new HashMap<>();
                    for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                        map.put(entry.key, entry.value);
                    }
                    payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                } catch (EncodeException exception) {
                    payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                }
                LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                entryBuilder.payload = payload;
                entryBuilder.category = "kpi";
                LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
            }
        }
        ((MembershipType) flowContext.config).clear();
        // The config is cleared first; the USER_CANCEL reason and code SE80001 written after it
        // are what the config holds when CANCEL is delivered.
        ResultSink resultSink = flowContext.config;
        CancelReason cancelReason = CancelReason.USER_CANCEL;
        MembershipType membershipType = (MembershipType) resultSink;
        membershipType.cancelReason = cancelReason;
        membershipType.errorCode = "SE80001";
        // This reset matches the one at completion: new images, bestScore 0.0, a fresh model, and
        // a cleared preview width and rectangles.
        RequestTask requestTask = (RequestTask) components.resetTask;
        DetectionState detectionState = (DetectionState) requestTask.detectionState;
        Objects.requireNonNull(detectionState);
        detectionState.images = new Coordinates();
        detectionState.bestScore = 0.0;
        ValueHolder stateHolder = (ValueHolder) requestTask.stateHolder;
        Objects.requireNonNull(stateHolder);
        stateHolder.value = new VerificationState();
        ViewLocationInfo viewLocationInfo = (ViewLocationInfo) requestTask.frameInfo;
        viewLocationInfo.previewWidth = 0;
        viewLocationInfo.cropRect = null;
        viewLocationInfo.cardRect = null;
        // CANCEL goes out last, after the state has been reset.
        session.onResult(ResultStatus.CANCEL);
    }

    /**
     * Advances the state machine for one side after a frame has been evaluated, and logs the
     * side's analytics events. Back events exclude document ordinal 1.
     */
    public final void updateCardState(CaptureAngle captureAngle) {
        // Target states that the per-side machines below move a side into.
        ScreenTimeoutState cardStable = ScreenTimeoutState.CARD_STABLE;
        ScreenTimeoutState cardOff = ScreenTimeoutState.CARD_OFF;
        ScreenTimeoutState cardOn = ScreenTimeoutState.CARD_ON;
        // Angle ordinals 0, 1 and 2 select the front, diagonal and back trackers; any other
        // ordinal changes nothing.
        int ordinal = captureAngle.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    BackCardTracker backTracker = (BackCardTracker) scanTasks.backTracker;
                    // document and mode are copied before any reset below, and every event on this
                    // side is built from these copies.
                    VerificationState backModel = (VerificationState) backTracker.flow.model;
                    ScreenTimeoutStateHolder back = backModel.back;
                    DocumentType2 document = backModel.document;
                    int mode = backModel.mode;
                    Objects.requireNonNull((FlowClock) backTracker.settings.value);
                    // Each side runs the same machine on its state ordinal: 0 and 4 reset the side
                    // and log an event, 10 handles multiple cards, 7 moves to CARD_ON when a card
                    // is present, and 8 moves to CARD_OFF or CARD_STABLE.
                    int stateOrdinal = back.state.ordinal();
                    if (stateOrdinal != 0) {
                        if (stateOrdinal != 4) {
                            if (stateOrdinal != 10) {
                                if (stateOrdinal != 7) {
                                    // For ordinal 8 a missing card moves the side to CARD_OFF; a
                                    // present card with stableCount 3 or more moves it to
                                    // CARD_STABLE, and with 2 or fewer it stays. Ordinals other
                                    // than 0, 4, 7, 8 and 10 reset the side.
                                    if (stateOrdinal != 8) {
                                        ((VerificationState) backTracker.flow.model).back.reset();
                                    } else if (!back.isCardPresent()) {
                                        ((VerificationState) backTracker.flow.model).back.state = cardOff;
                                    } else if (back.stableCount >= 3) {
                                        ((VerificationState) backTracker.flow.model).back.state = cardStable;
                                    }
                                } else if (back.isCardPresent()) {
                                    ((VerificationState) backTracker.flow.model).back.state = cardOn;
                                    // pendingOnEvent makes the card-on event log once per side
                                    // until it is set again elsewhere.
                                    if (back.pendingOnEvent) {
                                        back.pendingOnEvent = false;
                                        if (document != null) {
                                            int documentOrdinal = document.ordinal();
                                            ErrorCodeBuilder builder;
                                            // Event 18 is built here only for document ordinals 0,
                                            // 2 and 3.
                                            if (documentOrdinal != 0 && documentOrdinal != 2 && documentOrdinal != 3) {
                                                builder = null;
                                            } else {
                                                builder = new ErrorCodeBuilder(18, document, mode);
                                            }
                                            if (builder != null) {
                                                AnalyticsHost sink = backTracker.sink;
                                                KeyValuePair pair = builder.build(null);
                                                String eventId = builder.eventId();
                                                ArrayList list = ListUtils.listOf(pair);
                                                EventLogger logger = (EventLogger) sink;
                                                Box serializer = logger.serializer;
                                                Objects.requireNonNull(serializer);
                                                String payload;
                                                try {
                                                    HashMap map = new HashMap<>();
                                                    for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                                        map.put(entry.key, entry.value);
                                                    }
                                                    payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                                                } catch (EncodeException exception) {
                                                    payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                                                }
                                                LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                                                entryBuilder.payload = payload;
                                                entryBuilder.category = "kpi";
                                                LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                                            }
                                        }
                                    }
                                }
                            } else {
                                CaptureAngle backAngle = CaptureAngle.BACK;
                                // Multiple-card state: the first occurrence warns and starts a
                                // guard timer. The side resets only after that guard has elapsed.
                                if (!((HashMap) backTracker.multiCardGuard.value).containsKey(backAngle)) {
                                    backTracker.warningNotifier.notifyWarning();
                                    backTracker.multiCardGuard.start(backAngle);
                                } else if (backTracker.multiCardGuard.isElapsed(backAngle)) {
                                    ((HashMap) backTracker.multiCardGuard.value).remove(backAngle);
                                    ((VerificationState) backTracker.flow.model).back.reset();
                                }
                            }
                        } else {
                            ((VerificationState) backTracker.flow.model).back.reset();
                            // The back side logs event 16 after entering ordinal 4, using the
                            // document and mode copied before the reset.
                            if (document != null) {
                                int documentOrdinal = document.ordinal();
                                ErrorCodeBuilder builder;
                                if (documentOrdinal != 0 && documentOrdinal != 2 && documentOrdinal != 3) {
                                    builder = null;
                                } else {
                                    builder = new ErrorCodeBuilder(16, document, mode);
                                }
                                if (builder != null) {
                                    AnalyticsHost sink = backTracker.sink;
                                    KeyValuePair pair = builder.build(null);
                                    String eventId = builder.eventId();
                                    ArrayList list = ListUtils.listOf(pair);
                                    EventLogger logger = (EventLogger) sink;
                                    Box serializer = logger.serializer;
                                    Objects.requireNonNull(serializer);
                                    String payload;
                                    try {
                                        HashMap map = new HashMap<>();
                                        for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                            map.put(entry.key, entry.value);
                                        }
                                        payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                                    } catch (EncodeException exception) {
                                        payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                                    }
                                    LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                                    entryBuilder.payload = payload;
                                    entryBuilder.category = "kpi";
                                    LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                                }
                            }
                        }
                    } else {
                        ((VerificationState) backTracker.flow.model).back.reset();
                        // State ordinal 0 on the back side resets it and logs event 15.
                        if (document != null) {
                            int documentOrdinal = document.ordinal();
                            ErrorCodeBuilder builder;
                            if (documentOrdinal != 0 && documentOrdinal != 2 && documentOrdinal != 3) {
                                builder = null;
                            } else {
                                builder = new ErrorCodeBuilder(15, document, mode);
                            }
                            if (builder != null) {
                                AnalyticsHost sink = backTracker.sink;
                                KeyValuePair pair = builder.build(null);
                                String eventId = builder.eventId();
                                ArrayList list = ListUtils.listOf(pair);
                                EventLogger logger = (EventLogger) sink;
                                Box serializer = logger.serializer;
                                Objects.requireNonNull(serializer);
                                String payload;
                                try {
                                    HashMap map = new HashMap<>();
                                    for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                        map.put(entry.key, entry.value);
                                    }
                                    payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                                } catch (EncodeException exception) {
                                    payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                                }
                                LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                                entryBuilder.payload = payload;
                                entryBuilder.category = "kpi";
                                LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                            }
                        }
                    }
                }
            } else {
                // The diagonal tracker follows the same machine. Its events are 11 for ordinal 0,
                // 12 for ordinal 4 and 14 for the first card-on, for document ordinals 0 to 3.
                DiagonalCardTracker diagonalTracker = (DiagonalCardTracker) scanTasks.diagonalTracker;
                VerificationState diagonalModel = (VerificationState) diagonalTracker.flow.model;
                ScreenTimeoutStateHolder diagonal = diagonalModel.diagonal;
                DocumentType2 document = diagonalModel.document;
                int mode = diagonalModel.mode;
                Objects.requireNonNull((FlowClock) diagonalTracker.settings.value);
                int stateOrdinal = diagonal.state.ordinal();
                if (stateOrdinal != 0) {
                    if (stateOrdinal != 4) {
                        if (stateOrdinal != 10) {
                            if (stateOrdinal != 7) {
                                if (stateOrdinal != 8) {
                                    ((VerificationState) diagonalTracker.flow.model).diagonal.reset();
                                } else if (!diagonal.isCardPresent()) {
                                    ((VerificationState) diagonalTracker.flow.model).diagonal.state = cardOff;
                                } else if (diagonal.stableCount >= 3) {
                                    ((VerificationState) diagonalTracker.flow.model).diagonal.state = cardStable;
                                }
                            } else if (diagonal.isCardPresent()) {
                                ((VerificationState) diagonalTracker.flow.model).diagonal.state = cardOn;
                                // pendingOnEvent is cleared before the document check, so later
                                // frames in CARD_ON skip the event even when this frame's document
                                // was null or out of range.
                                if (diagonal.pendingOnEvent) {
                                    diagonal.pendingOnEvent = false;
                                    if (document != null) {
                                        int documentOrdinal = document.ordinal();
                                        ErrorCodeBuilder builder;
                                        if (documentOrdinal != 0 && documentOrdinal != 1 && documentOrdinal != 2 && documentOrdinal != 3) {
                                            builder = null;
                                        } else {
                                            builder = new ErrorCodeBuilder(14, document, mode);
                                        }
                                        if (builder != null) {
                                            AnalyticsHost sink = diagonalTracker.sink;
                                            KeyValuePair pair = builder.build(null);
                                            String eventId = builder.eventId();
                                            ArrayList list = ListUtils.listOf(pair);
                                            EventLogger logger = (EventLogger) sink;
                                            Box serializer = logger.serializer;
                                            Objects.requireNonNull(serializer);
                                            String payload;
                                            try {
                                                HashMap map = new HashMap<>();
                                                for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                                    map.put(entry.key, entry.value);
                                                }
                                                payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                                            } catch (EncodeException exception) {
                                                payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                                            }
                                            LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                                            entryBuilder.payload = payload;
                                            entryBuilder.category = "kpi";
                                            LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                                        }
                                    }
                                }
                            }
                        } else {
                            CaptureAngle diagonalAngle = CaptureAngle.DIAGONAL;
                            // Until the guard elapses the side keeps its state, so this branch
                            // runs again on each frame, and only the first of those frames warns.
                            if (!((HashMap) diagonalTracker.multiCardGuard.value).containsKey(diagonalAngle)) {
                                diagonalTracker.warningNotifier.notifyWarning();
                                diagonalTracker.multiCardGuard.start(diagonalAngle);
                            } else if (diagonalTracker.multiCardGuard.isElapsed(diagonalAngle)) {
                                ((HashMap) diagonalTracker.multiCardGuard.value).remove(diagonalAngle);
                                ((VerificationState) diagonalTracker.flow.model).diagonal.reset();
                            }
                        }
                    } else {
                        ((VerificationState) diagonalTracker.flow.model).diagonal.reset();
                        if (document != null) {
                            int documentOrdinal = document.ordinal();
                            ErrorCodeBuilder builder;
                            if (documentOrdinal != 0 && documentOrdinal != 1 && documentOrdinal != 2 && documentOrdinal != 3) {
                                builder = null;
                            } else {
                                builder = new ErrorCodeBuilder(12, document, mode);
                            }
                            if (builder != null) {
                                AnalyticsHost sink = diagonalTracker.sink;
                                KeyValuePair pair = builder.build(null);
                                String eventId = builder.eventId();
                                ArrayList list = ListUtils.listOf(pair);
                                EventLogger logger = (EventLogger) sink;
                                Box serializer = logger.serializer;
                                Objects.requireNonNull(serializer);
                                String payload;
                                try {
                                    HashMap map = new HashMap<>();
                                    for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                        map.put(entry.key, entry.value);
                                    }
                                    payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                                } catch (EncodeException exception) {
                                    payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                                }
                                LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                                entryBuilder.payload = payload;
                                entryBuilder.category = "kpi";
                                LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                            }
                        }
                    }
                } else {
                    ((VerificationState) diagonalTracker.flow.model).diagonal.reset();
                    if (document != null) {
                        int documentOrdinal = document.ordinal();
                        ErrorCodeBuilder builder;
                        if (documentOrdinal != 0 && documentOrdinal != 1 && documentOrdinal != 2 && documentOrdinal != 3) {
                            builder = null;
                        } else {
                            builder = new ErrorCodeBuilder(11, document, mode);
                        }
                        if (builder != null) {
                            AnalyticsHost sink = diagonalTracker.sink;
                            KeyValuePair pair = builder.build(null);
                            String eventId = builder.eventId();
                            ArrayList list = ListUtils.listOf(pair);
                            EventLogger logger = (EventLogger) sink;
                            Box serializer = logger.serializer;
                            Objects.requireNonNull(serializer);
                            String payload;
                            try {
                                HashMap map = new HashMap<>();
                                for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                    map.put(entry.key, entry.value);
                                }
                                payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                            } catch (EncodeException exception) {
                                payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                            }
                            LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                            entryBuilder.payload = payload;
                            entryBuilder.category = "kpi";
                            LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                        }
                    }
                }
            }
        } else {
            // The front tracker adds timing work: KPI type 1 and a delayed timeout when the side
            // enters ordinal 4, and a quality KPI when the card becomes stable.
            FrontCardTracker frontTracker = (FrontCardTracker) scanTasks.frontTracker;
            VerificationState frontModel = (VerificationState) frontTracker.flow.model;
            ScreenTimeoutStateHolder front = frontModel.front;
            DocumentType2 document = frontModel.document;
            int mode = frontModel.mode;
            Objects.requireNonNull((FlowClock) frontTracker.settings.value);
            int stateOrdinal = front.state.ordinal();
            if (stateOrdinal != 0) {
                if (stateOrdinal != 4) {
                    if (stateOrdinal != 10) {
                        if (stateOrdinal != 7) {
                            if (stateOrdinal != 8) {
                                ((VerificationState) frontTracker.flow.model).front.reset();
                            } else if (!front.isCardPresent()) {
                                ((VerificationState) frontTracker.flow.model).front.state = cardOff;
                            } else if (front.stableCount >= 3) {
                                ((VerificationState) frontTracker.flow.model).front.state = cardStable;
                                // Phase 3 logs KPI type 8; any other phase logs type 12. The
                                // quality scores recorded are those of the best front frame so
                                // far.
                                int kpiType = frontTracker.timer.getPhase() == 3 ? 8 : 12;
                                VerificationState stableModel = (VerificationState) frontTracker.flow.model;
                                int resolveCode = AppFactory.resolveCode(stableModel.document, stableModel.mode);
                                if (resolveCode != 0) {
                                    AnalyticsHost sink = frontTracker.sink;
                                    long currentTimeMillis = System.currentTimeMillis();
                                    long elapsed = frontTracker.timer.getElapsed();
                                    long stageElapsed = frontTracker.timer.getStageElapsed();
                                    Objects.requireNonNull((FlowClock) frontTracker.settings.value);
                                    // The names come from the detection scores of the best passing
                                    // front frame, saved in processCapture; the order here is
                                    // brightness, lighting, blur, then the code name.
                                    String brightnessName = AppFactory.getPriorityName(frontTracker.detectionState.brightnessScore);
                                    String lightingName = AppFactory.getPriorityName(frontTracker.detectionState.lightingScore);
                                    String blurName = AppFactory.getPriorityName(frontTracker.detectionState.blurScore);
                                    TimingRecord timingRecord = new TimingRecord(currentTimeMillis, elapsed, stageElapsed, 15, brightnessName, lightingName, blurName, AppFactory.codeName(resolveCode));
                                    KpiResult kpiResult = new KpiResult(kpiType, timingRecord);
                                    ((EventLogger) sink).logKpiResult(kpiResult);
                                }
                            }
                        } else if (front.isCardPresent()) {
                            ((VerificationState) frontTracker.flow.model).front.state = cardOn;
                            // The first card-on for the front side logs event 10.
                            if (front.pendingOnEvent) {
                                front.pendingOnEvent = false;
                                if (document != null) {
                                    int documentOrdinal = document.ordinal();
                                    ErrorCodeBuilder builder;
                                    if (documentOrdinal != 0 && documentOrdinal != 1 && documentOrdinal != 2 && documentOrdinal != 3) {
                                        builder = null;
                                    } else {
                                        builder = new ErrorCodeBuilder(10, document, mode);
                                    }
                                    if (builder != null) {
                                        AnalyticsHost sink = frontTracker.sink;
                                        KeyValuePair pair = builder.build(null);
                                        String eventId = builder.eventId();
                                        ArrayList list = ListUtils.listOf(pair);
                                        EventLogger logger = (EventLogger) sink;
                                        Box serializer = logger.serializer;
                                        Objects.requireNonNull(serializer);
                                        String payload;
                                        try {
                                            HashMap map = new HashMap<>();
                                            for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                                map.put(entry.key, entry.value);
                                            }
                                            payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                                        } catch (EncodeException exception) {
                                            payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                                        }
                                        LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                                        entryBuilder.payload = payload;
                                        entryBuilder.category = "kpi";
                                        LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                                    }
                                }
                            }
                        }
                    } else {
                        CaptureAngle frontAngle = CaptureAngle.FRONT;
                        if (!((HashMap) frontTracker.multiCardGuard.value).containsKey(frontAngle)) {
                            frontTracker.warningNotifier.notifyWarning();
                            frontTracker.multiCardGuard.start(frontAngle);
                        } else if (frontTracker.multiCardGuard.isElapsed(frontAngle)) {
                            ((HashMap) frontTracker.multiCardGuard.value).remove(frontAngle);
                            ((VerificationState) frontTracker.flow.model).front.reset();
                        }
                    }
                } else {
                    ((VerificationState) frontTracker.flow.model).front.reset();
                    // Ordinal 4 on the front side resets the side, restarts the timer marks, logs
                    // KPI type 1 and event 8, then posts the timeout task.
                    ElapsedTimer elapsedTimer = frontTracker.timer;
                    Objects.requireNonNull(elapsedTimer);
                    // Entering the front start state restarts the timer marks, and the timeout is
                    // armed 15 s later.
                    elapsedTimer.marks = new ElapsedTimerState();
                    ElapsedTimer elapsedTimer2 = frontTracker.timer;
                    ElapsedTimerState marks = elapsedTimer2.marks;
                    Objects.requireNonNull(elapsedTimer2.clock);
                    // SystemClock.elapsedRealtime counts from boot, including deep sleep, so
                    // changing the wall clock does not move the start mark.
                    marks.startedAt = SystemClock.elapsedRealtime();
                    VerificationState startModel = (VerificationState) frontTracker.flow.model;
                    int resolveCode = AppFactory.resolveCode(startModel.document, startModel.mode);
                    if (resolveCode != 0) {
                        AnalyticsHost sink = frontTracker.sink;
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = frontTracker.timer.getElapsed();
                        long stageElapsed = frontTracker.timer.getStageElapsed();
                        Objects.requireNonNull((FlowClock) frontTracker.settings.value);
                        TimingRecord timingRecord = new TimingRecord(currentTimeMillis, elapsed, stageElapsed, 15, AppFactory.codeName(resolveCode));
                        // KPI type 1 is logged after the marks have been restarted.
                        KpiResult kpiResult = new KpiResult(1, timingRecord);
                        ((EventLogger) sink).logKpiResult(kpiResult);
                    }
                    if (document != null) {
                        int documentOrdinal = document.ordinal();
                        ErrorCodeBuilder builder;
                        if (documentOrdinal != 0 && documentOrdinal != 1 && documentOrdinal != 2 && documentOrdinal != 3) {
                            builder = null;
                        } else {
                            builder = new ErrorCodeBuilder(8, document, mode);
                        }
                        if (builder != null) {
                            AnalyticsHost sink = frontTracker.sink;
                            KeyValuePair pair = builder.build(null);
                            String eventId = builder.eventId();
                            ArrayList list = ListUtils.listOf(pair);
                            EventLogger logger = (EventLogger) sink;
                            Box serializer = logger.serializer;
                            Objects.requireNonNull(serializer);
                            String payload;
                            try {
                                HashMap map = new HashMap<>();
                                for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                    map.put(entry.key, entry.value);
                                }
                                payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                            } catch (EncodeException exception) {
                                payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                            }
                            LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                            entryBuilder.payload = payload;
                            entryBuilder.category = "kpi";
                            LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                        }
                    }
                    TimeoutScheduler scheduler = (TimeoutScheduler) frontTracker.timeoutScheduler;
                    // Each front start posts another delayed timeoutTask. Handler.removeCallbacks
                    // drops every pending post of the same Runnable on that handler, so repeated
                    // starts are cleared together.
                    scheduler.handler.postDelayed(scheduler.timeoutTask, 15000L);
                }
            } else {
                ((VerificationState) frontTracker.flow.model).front.reset();
                if (document != null) {
                    int documentOrdinal = document.ordinal();
                    ErrorCodeBuilder builder;
                    if (documentOrdinal != 0 && documentOrdinal != 1 && documentOrdinal != 2 && documentOrdinal != 3) {
                        builder = null;
                    } else {
                        // Front state ordinal 0 logs event 6 after the reset.
                        builder = new ErrorCodeBuilder(6, document, mode);
                    }
                    if (builder != null) {
                        AnalyticsHost sink = frontTracker.sink;
                        KeyValuePair pair = builder.build(null);
                        String eventId = builder.eventId();
                        ArrayList list = ListUtils.listOf(pair);
                        EventLogger logger = (EventLogger) sink;
                        Box serializer = logger.serializer;
                        Objects.requireNonNull(serializer);
                        String payload;
                        try {
                            HashMap map = new HashMap<>();
                            for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                map.put(entry.key, entry.value);
                            }
                            payload = ((MapJsonEncoder) (JsonEncoder) serializer.value).encode("eventId", eventId, map);
                        } catch (EncodeException exception) {
                            payload = ExceptionMessages.append(exception, StringBuilders.of("eventId:", eventId, ", error: "));
                        }
                        LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                        entryBuilder.payload = payload;
                        entryBuilder.category = "kpi";
                        LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
                    }
                }
            }
        }
    }

    /**
     * Chooses how to present an existing capture error from its code ordinal, and marks it handled
     * so later frames skip it.
     */
    public final void handleFailureOrBack(CaptureError captureError) {
        FatalError fatalError = FatalError.ERROR;
        // Each error is shown only once. Every path that shows it marks it handled.
        if (captureError.handled) {
            return;
        }
        ErrorCode3 errorCode = (ErrorCode3) captureError.code;
        // Example: ordinal 0 keeps FRONT_AND_DIAGONAL_NOT_MATCH, ordinal 1 gives NO_FACE_DETECTED,
        // and ordinals 3 and 4 give NETWORK_ERROR_INIT.
        PendingErrorType pendingErrorType = PendingErrorType.FRONT_AND_DIAGONAL_NOT_MATCH;
        int ordinal = errorCode.ordinal();
        ErrorType3 errorType = null;
        // Error ordinals 0, 1, 3 and 4 show a pending-error screen. Ordinal 2 shows a dialog with
        // the face result. All others show a fatal dialog.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 3 && ordinal != 4) {
                    pendingErrorType = null;
                } else {
                    pendingErrorType = PendingErrorType.NETWORK_ERROR_INIT;
                }
            } else {
                pendingErrorType = PendingErrorType.NO_FACE_DETECTED;
            }
        }
        if (pendingErrorType != null) {
            DocumentVerificationFragment2 fragment = (DocumentVerificationFragment2) this.view;
            Objects.requireNonNull(fragment);
            // The pending-error screen is posted with a delay through the fragment manager,
            // wrapped in a Box. The handled flag is then set on the error in the model reached
            // through the fragment's presenter and errorHolder.
            MutableFragmentUtils.postDelayedWithFragmentManager(fragment, new Box(pendingErrorType));
            ((VerificationState) ((ConfigHolder2) fragment.presenter.components.errorHolder).flow.model).error.handled = true;
            return;
        }
        ErrorCode3 errorCode2 = (ErrorCode3) captureError.code;
        ErrorType3 errorType2 = ErrorType3.ERROR;
        // Error ordinal 2 shows ErrorType3.ERROR together with the model's faceResult; errorType
        // stays null for every other code.
        if (errorCode2.ordinal() == 2) {
            errorType = errorType2;
        }
        if (errorType != null) {
            VerificationState verificationState = (VerificationState) ((ConfigHolder2) components.flowHolder).flow.model;
            PaymentMethodDivision paymentMethodDivision = this.view;
            ScanMarker4 scanMarker4 = verificationState.faceResult;
            MutableFragmentUtils.runWithFragmentManager((DocumentVerificationFragment2) paymentMethodDivision, new ShowDialogAction2(errorType, scanMarker4, 1));
            ((VerificationState) ((ConfigHolder2) ((DocumentVerificationFragment2) paymentMethodDivision).presenter.components.errorHolder).flow.model).error.handled = true;
            return;
        }
        ErrorCode3 errorCode3 = (ErrorCode3) captureError.code;
        FatalError fatalError2 = FatalError.MAINTENANCE;
        int ordinal2 = errorCode3.ordinal();
        // Ordinals 5, 6 and 17 mean maintenance; 9 and 10 are screen timeout and token expiry.
        // Everything else is a generic error.
        if (ordinal2 != 5 && ordinal2 != 6 && ordinal2 != 17) {
            // Example: ordinal 10 gives TOKEN_EXPIRED, ordinal 12 keeps ERROR, and ordinal 17
            // gives MAINTENANCE.
            switch (ordinal2) {
                case 9:
                    fatalError = FatalError.SCREEN_TIMEOUT;
                    break;
                case 10:
                    fatalError = FatalError.TOKEN_EXPIRED;
                    break;
                default:
                    break;
            }
        } else {
            fatalError = fatalError2;
        }
        String serverCode = captureError.serverCode;
        String serverMessage = captureError.serverMessage;
        // Mutates a shared FatalError constant, so the server code and detail persist on it until
        // the next error overwrites them.
        fatalError.code = serverCode;
        fatalError.detail = serverMessage;
        DocumentVerificationFragment2 fragment2 = (DocumentVerificationFragment2) this.view;
        Objects.requireNonNull(fragment2);
        // The fatal dialog goes through the fragment manager with mode 0, the same call that
        // showError makes.
        MutableFragmentUtils.runWithFragmentManager(fragment2, new ShowDialogAction(fatalError, 0));
        ((VerificationState) ((ConfigHolder2) fragment2.presenter.components.errorHolder).flow.model).error.handled = true;
    }

    /**
     * Reports an error code matching the fatal kind (kinds 1, 4, 5 and 6), then shows the dialog
     * and marks the error handled.
     */
    public final void showError(FatalError fatalError) {
        // errorReporter's flow receives the reported code. Kinds other than 1, 4, 5 and 6 report
        // nothing and only pass a null check.
        ConfigHolder2 errorReporter = (ConfigHolder2) components.errorReporter;
        int kind = fatalError.kind;
        // Example: a fatal error of kind 5 reports CAMERA_PERMISSION_REFUSED_NOW before the dialog
        // is shown.
        if (kind != 1) {
            if (kind != 4) {
                if (kind != 5) {
                    if (kind != 6) {
                        Objects.requireNonNull(errorReporter);
                    } else {
                        errorReporter.flow.reportCode(ErrorCode3.UNSUPPORTED_DEVICE);
                    }
                } else {
                    errorReporter.flow.reportCode(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW);
                }
            } else {
                errorReporter.flow.reportCode(ErrorCode3.UNEXPECTED);
            }
        } else {
            errorReporter.flow.reportCode(ErrorCode3.CAMERA_PERMISSION_ALREADY_REFUSED);
        }
        DocumentVerificationFragment2 fragment = (DocumentVerificationFragment2) this.view;
        Objects.requireNonNull(fragment);
        // After posting, the model's error is marked handled, so handleFailureOrBack, run from the
        // next frame, returns early instead of showing a second dialog.
        MutableFragmentUtils.runWithFragmentManager(fragment, new ShowDialogAction(fatalError, 0));
        ((VerificationState) ((ConfigHolder2) fragment.presenter.components.errorHolder).flow.model).error.handled = true;
    }

    /**
     * Logs the front-capture KPI. Phase levels 0 to 3 map to 2, 5, 9 and 13. Types 8 and 12 would
     * also carry the quality level names.
     */
    public final void logCaptureKpi(VerificationState verificationState) {
        // Example: a level of 2 gives kpiType 9; a level outside 0 to 3 gives 0, and nothing is
        // logged.
        int phase = ResultLevels.toLevel(this.timer.getPhase());
        int kpiType = 2;
        if (phase != 0) {
            if (phase != 1) {
                if (phase != 2) {
                    if (phase != 3) {
                        kpiType = 0;
                    } else {
                        kpiType = 13;
                    }
                } else {
                    kpiType = 9;
                }
            } else {
                kpiType = 5;
            }
        }
        if (kpiType != 0) {
            int resolveCode = AppFactory.resolveCode(verificationState.document, verificationState.mode);
            // A zero resolve code for the model's document and mode skips logging.
            if (resolveCode != 0) {
                int kpiLevel = ResultLevels.toLevel(kpiType);
                // Only a kpiType whose level is 8 or 12 carries quality names; the other types log
                // the code name alone.
                if (kpiLevel != 8 && kpiLevel != 12) {
                    AnalyticsHost sink = this.eventSink;
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = this.timer.getElapsed();
                    long stageElapsed = this.timer.getStageElapsed();
                    // cardCapture's value is only null-checked as a FlowClock.
                    Objects.requireNonNull((FlowClock) this.cardCapture.value);
                    TimingRecord timingRecord = new TimingRecord(currentTimeMillis, elapsed, stageElapsed, 15, AppFactory.codeName(resolveCode));
                    KpiResult kpiResult = new KpiResult(kpiType, timingRecord);
                    ((EventLogger) sink).logKpiResult(kpiResult);
                } else {
                    AnalyticsHost sink = this.eventSink;
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = this.timer.getElapsed();
                    long stageElapsed = this.timer.getStageElapsed();
                    Objects.requireNonNull((FlowClock) this.cardCapture.value);
                    // The order here is lighting, brightness, blur, then the code name, with the
                    // levels read from captureFlow.
                    String lightingName = AppFactory.getPriorityName(CardQualityChecker.toScore(this.captureFlow.lightingLevel));
                    String brightnessName = AppFactory.getPriorityName(CardQualityChecker.toScore(this.captureFlow.brightnessLevel));
                    String blurName = AppFactory.getPriorityName(CardQualityChecker.toScore(this.captureFlow.blurLevel));
                    TimingRecord timingRecord = new TimingRecord(currentTimeMillis, elapsed, stageElapsed, 15, lightingName, brightnessName, blurName, AppFactory.codeName(resolveCode));
                    KpiResult kpiResult = new KpiResult(kpiType, timingRecord);
                    ((EventLogger) sink).logKpiResult(kpiResult);
                }
            }
        }
    }

    /**
     * Processes one frame for a side. In order: optional frame-height update, crop and scale,
     * quality check, best-image tracking, image store, upload trigger, then the state machine
     * update. Later steps read what earlier ones wrote.
     */
    public final void processCapture(CameraFrame frame, CaptureAngle captureAngle) {
        DocumentType driverLicenseBack = DocumentType.DRIVER_LICENSE_BACK;
        DocumentType myNumberFront = DocumentType.MY_NUMBER_CARD_FRONT;
        DocumentType residenceFront = DocumentType.RESIDENCE_CARD_FRONT;
        ScreenTimeoutState sendImage = ScreenTimeoutState.SEND_IMAGE;
        ScreenTimeoutState success = ScreenTimeoutState.SUCCESS;
        CaptureAngle frontAngle = CaptureAngle.FRONT;
        DocumentType driverLicenseFront = DocumentType.DRIVER_LICENSE_FRONT;
        // The frame-height update applies only when the model is initialized, the step is a
        // capture step, and some side is in UPDATE_CARD_FRAME_HEIGHT.
        FrameHeightAdjuster frameAdjuster = (FrameHeightAdjuster) this.components.frameAdjuster;
        VerificationState adjusterState = (VerificationState) frameAdjuster.flow.model;
        boolean updateHeight;
        if (adjusterState.initialized) {
            int stepOrdinal = adjusterState.step.ordinal();
            if (stepOrdinal == 2 || stepOrdinal == 3 || stepOrdinal == 4) {
                ScreenTimeoutState updateState = ScreenTimeoutState.UPDATE_CARD_FRAME_HEIGHT;
                updateHeight = adjusterState.front.state == updateState || adjusterState.back.state == updateState
                        || adjusterState.diagonal.state == updateState;
            } else {
                updateHeight = false;
            }
        } else {
            updateHeight = false;
        }
        Integer frameHeight;
        if (updateHeight) {
            Objects.requireNonNull(frameAdjuster.debugLog);
            CameraConfig config = frameAdjuster.cameraConfig.snapshot();
            // Any zero dimension in the camera config skips the height update.
            if (!(config.minHeight == 0 || config.maxHeight == 0 || config.viewWidth == 0 || config.viewHeight == 0 || config.cardWidth == 0)) {
                Objects.requireNonNull(frameAdjuster.debugLog);
                // Height starts at the configured minimum and, for randomised steps, gains a
                // random offset below the range.
                int height = config.minHeight;
                int mode = adjusterState.mode;
                // A mode of 0 is treated as unset and fails fast. The index below is mode - 1.
                if (mode == 0) {
                    throw new NullPointerException();
                }
                int modeIndex = mode - 1;
                boolean randomizable;
                switch (modeIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        randomizable = true;
                        break;
                    case 6:
                    case 7:
                        randomizable = false;
                        break;
                    default:
                        throw new IllegalStateException(Strings.builder("Unexpected value: ").append(modeIndex).toString());
                }
                boolean inCardStep;
                if (randomizable) {
                    int stepOrdinal = adjusterState.step.ordinal();
                    // Height randomising applies only to the front and back steps (ordinals 2 and
                    // 4), not the diagonal step.
                    inCardStep = stepOrdinal == 2 || stepOrdinal == 4;
                } else {
                    inCardStep = false;
                }
                if (inCardStep) {
                    int maxHeight = config.maxHeight;
                    int range = maxHeight - height;
                    // A range under 20 px is treated as too narrow to randomise, so no height
                    // update is posted.
                    if (range < 20) {
                        Objects.requireNonNull(frameAdjuster.debugLog);
                        frameHeight = null;
                    } else {
                        Objects.requireNonNull(frameAdjuster.randomSource);
                        // Random.nextInt needs a positive bound. range is at least 20 here, so the
                        // bound is always valid.
                        if (maxHeight >= height) {
                            // Example: minHeight 400 and maxHeight 520 give range 120, so the
                            // height becomes 400 plus 0 to 119, that is 400 to 519.
                            height += new Random().nextInt(range);
                        }
                        Objects.requireNonNull(frameAdjuster.debugLog);
                        Objects.requireNonNull(frameAdjuster.debugLog);
                        Objects.requireNonNull(frameAdjuster.debugLog);
                        frameHeight = height;
                    }
                } else {
                    // Modes 7 and 8, and the diagonal step in any mode, use the configured default
                    // height read from a fresh snapshot.
                    height = frameAdjuster.cameraConfig.snapshot().defaultHeight;
                    Objects.requireNonNull(frameAdjuster.debugLog);
                    frameHeight = height;
                }
            } else {
                Objects.requireNonNull(frameAdjuster.debugLog);
                frameHeight = null;
            }
        } else {
            frameHeight = null;
        }
        // A non-null height is posted to the fragment as a margin update; null leaves the frame
        // height unchanged.
        if (frameHeight != null) {
            PaymentMethodDivision paymentMethodDivision = this.view;
            int heightValue = frameHeight;
            DocumentVerificationFragment2 fragment = (DocumentVerificationFragment2) paymentMethodDivision;
            Objects.requireNonNull(fragment);
            MarginUpdateTask marginUpdateTask = new MarginUpdateTask(fragment, heightValue);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(marginUpdateTask);
            }
        }
        FrameProcessor frameCropper = (FrameProcessor) scanTasks.frameCropper;
        // The crop runs only when the model reports the document ready; otherwise cropStore keeps
        // its last contents.
        if (((VerificationState) ((ValueHolder) frameCropper.stateHolder).value).isDocumentReady()) {
            FrameProcessor imageOps = (FrameProcessor) frameCropper.imageTools;
            // The frame is turned into a rotated image and prepared before its bitmap width is
            // read.
            RotatedImage image = imageOps.toRotatedImage(frame);
            imageOps.prepare(image);
            ViewLocationInfo viewLocationInfo = ((ViewLocationInfo) frameCropper.frameInfo).snapshot();
            // Ratio of camera bitmap width to preview width, used to map view coordinates onto the
            // bitmap. If previewWidth is 0 (it is after a reset), the ratio is Infinity.
            float cropScale = ((Bitmap) image.bitmap).getWidth() / (viewLocationInfo.previewWidth * 1.0F);
            // Example: a 1920 px wide bitmap and a 1080 px preview give a cropScale of about
            // 1.778. A null crop rectangle skips the crop, and cropStore keeps the values from the
            // last crop.
            CropRect cropRect = viewLocationInfo.cropRect;
            if (cropRect != null) {
                RotatedImage cropped = ((FrameProcessor) frameCropper.imageTools).crop(image, cropScale, cropRect);
                Coordinates images = ((DetectionState) frameCropper.target).images;
                Bitmap croppedBitmap = (Bitmap) cropped.bitmap;
                ((RotatedImage) images.latest).set(croppedBitmap, 0);
                Objects.requireNonNull((FlowClock) ((TaskDispatcher) frameCropper.settings).value);
                // Scales the crop to 300 px wide while keeping its aspect ratio. Example: a 900 px
                // crop gives scaleRatio 0.333, so a 600 px tall crop becomes 200 px.
                float scaleRatio = 300 / (((Bitmap) cropped.bitmap).getWidth() * 1.0F);
                FrameProcessor scaler = (FrameProcessor) frameCropper.imageTools;
                Objects.requireNonNull(scaler);
                int width = ((Bitmap) cropped.bitmap).getWidth();
                int height = ((Bitmap) cropped.bitmap).getHeight();
                BitmapCreator bitmapCreator = (BitmapCreator) scaler.imageTools;
                Bitmap source = (Bitmap) cropped.bitmap;
                Objects.requireNonNull((AndroidBitmapCreator) bitmapCreator);
                // createScaledBitmap runs with filtering on; the int casts truncate the scaled
                // width and height.
                Bitmap bitmap = Bitmap.createScaledBitmap(source, (int) (width * scaleRatio), (int) (height * scaleRatio), true);
                ((RotatedImage) scaler.target).set(bitmap, cropped.rotation);
                RotatedImage scaled = (RotatedImage) scaler.target;
                Coordinates images2 = ((DetectionState) frameCropper.target).images;
                Bitmap scaledBitmap = (Bitmap) scaled.bitmap;
                ((RotatedImage) images2.preview).set(scaledBitmap, 0);
                TaskDispatcher cropStore = (TaskDispatcher) frameCropper.cropStore;
                CropRect storedCropRect = viewLocationInfo.cropRect;
                CropRect storedCardRect = viewLocationInfo.cardRect;
                // cropStore's CardCrop is the hand-off to the quality evaluator. Both images, both
                // rectangles and both scale factors are replaced together.
                CardCrop cropResult = (CardCrop) cropStore.value;
                cropResult.cropped = cropped;
                cropResult.scaled = scaled;
                cropResult.cropRect = storedCropRect;
                cropResult.cardRect = storedCardRect;
                cropResult.cropScale = cropScale;
                cropResult.scaleRatio = scaleRatio;
            }
        }
        QualityEvaluator evaluator = (QualityEvaluator) scanTasks.qualityEvaluator;
        VerificationState evaluatorState = (VerificationState) evaluator.flow.model;
        if (evaluatorState.isDocumentReady()) {
            // The evaluator reads the CardCrop written above; when this frame skipped the crop, it
            // grades an earlier frame's crop.
            CardCrop cropResult = (CardCrop) evaluator.cropStore.value;
            int resolveCode = AppFactory.resolveCode(evaluatorState.document, evaluatorState.mode);
            // Document ordinals 0 and 3 share the driver licence checks, 1 is the My Number card
            // and 2 the residence card; any other ordinal throws IllegalStateException.
            int documentOrdinal = evaluatorState.document.ordinal();
            int result;
            if (documentOrdinal != 0) {
                if (documentOrdinal != 1) {
                    if (documentOrdinal != 2) {
                        if (documentOrdinal != 3) {
                            String message = Strings.builder("Unexpected value: ").append(evaluatorState.document).toString();
                            throw new IllegalStateException(message);
                        }
                        // Driving history (ordinal 3) checks use the driver licence document types
                        // for every side.
                        if (captureAngle == frontAngle && evaluator.timer.getPhase() == 3) {
                            long stageElapsed = evaluator.timer.getStageElapsed();
                            Objects.requireNonNull((FlowClock) evaluator.settings.value);
                            // In phase 3, more than 15 s in the front stage is logged once per
                            // frame as a timeout KPI.
                            if (stageElapsed > 15000L) {
                                ElapsedTimer elapsedTimer = evaluator.timer;
                                ElapsedTimerState marks = elapsedTimer.marks;
                                Objects.requireNonNull(elapsedTimer.clock);
                                // timedOutAt is overwritten on every frame while the stage stays
                                // past 15 s. Example: at 15001 ms in phase 3 the mark is set and
                                // KPI type 11 is logged.
                                marks.timedOutAt = SystemClock.elapsedRealtime();
                                AnalyticsHost sink = evaluator.sink;
                                long currentTimeMillis = System.currentTimeMillis();
                                long elapsed = evaluator.timer.getElapsed();
                                long stageElapsed2 = evaluator.timer.getStageElapsed();
                                Objects.requireNonNull((FlowClock) evaluator.settings.value);
                                KpiResult kpiResult = ChipUtils2.createKpiResult(11, currentTimeMillis, elapsed, stageElapsed2, 15, resolveCode);
                                ((EventLogger) sink).logKpiResult(kpiResult);
                            }
                        }
                        CardQualityChecker checker = evaluator.checker;
                        Objects.requireNonNull((FlowClock) evaluator.settings.value);
                        // strict is true only in phase 3 and is passed to the front quality check.
                        boolean strict = evaluator.timer.getPhase() == 3;
                        Objects.requireNonNull(checker);
                        int angleOrdinal = captureAngle.ordinal();
                        if (angleOrdinal != 0) {
                            if (angleOrdinal != 1) {
                                if (angleOrdinal != 2) {
                                    result = 0;
                                } else {
                                    result = checker.checkCard(driverLicenseBack, cropResult);
                                }
                            } else {
                                result = checker.checkDiagonal(driverLicenseFront, cropResult);
                            }
                        } else {
                            result = checker.checkCard(driverLicenseFront, cropResult);
                            // The quality check runs only after the card check passes (result 1).
                            if (result == 1) {
                                result = checker.checkQuality(cropResult, strict);
                            }
                        }
                        if (captureAngle == frontAngle) {
                            if (result == 0) {
                                // A front result of 0 fails fast with NullPointerException before
                                // result - 1 is used.
                                throw new NullPointerException();
                            }
                            int resultIndex = result - 1;
                            // Result indices 0, 4, 5 and 6 are a pass or a quality failure,
                            // meaning the card was found. In phase 2 this marks the quality-check
                            // time.
                            if ((resultIndex == 0 || resultIndex == 4 || resultIndex == 5 || resultIndex == 6) && evaluator.timer.getPhase() == 2) {
                                ElapsedTimer elapsedTimer = evaluator.timer;
                                ElapsedTimerState marks = elapsedTimer.marks;
                                Objects.requireNonNull(elapsedTimer.clock);
                                marks.qualityCheckedAt = SystemClock.elapsedRealtime();
                                AnalyticsHost sink = evaluator.sink;
                                long currentTimeMillis = System.currentTimeMillis();
                                long elapsed = evaluator.timer.getElapsed();
                                long stageElapsed = evaluator.timer.getStageElapsed();
                                Objects.requireNonNull((FlowClock) evaluator.settings.value);
                                KpiResult kpiResult = ChipUtils2.createKpiResult(7, currentTimeMillis, elapsed, stageElapsed, 15, resolveCode);
                                ((EventLogger) sink).logKpiResult(kpiResult);
                            }
                            if (result == 1) {
                                double sharpness = evaluator.checker.sharpness;
                                DetectionState detectionState = evaluator.detectionState;
                                // Keeps the sharpest passing front frame. Any failed frame clears
                                // the best image and score.
                                if (sharpness > detectionState.bestScore) {
                                    // The best front copies the latest full-resolution crop. The
                                    // three scores saved with it are what the front CARD_STABLE
                                    // KPI in updateCardState reads.
                                    detectionState.bestScore = sharpness;
                                    Coordinates images = detectionState.images;
                                    ((RotatedImage) images.bestFront).set((Bitmap) ((RotatedImage) images.latest).bitmap, 0);
                                    evaluator.detectionState.brightnessScore = CardQualityChecker.toScore(evaluator.checker.brightnessLevel);
                                    evaluator.detectionState.lightingScore = CardQualityChecker.toScore(evaluator.checker.lightingLevel);
                                    evaluator.detectionState.blurScore = CardQualityChecker.toScore(evaluator.checker.blurLevel);
                                }
                            } else {
                                DetectionState detectionState = evaluator.detectionState;
                                detectionState.bestScore = 0.0;
                                Coordinates images = detectionState.images;
                                Objects.requireNonNull(images);
                                // A fresh RotatedImage leaves bestFront without a bitmap, so the
                                // image store falls back to the latest frame.
                                images.bestFront = new RotatedImage();
                            }
                        }
                    } else {
                        // Residence cards run only the card or diagonal check: no quality grading,
                        // no timing KPIs and no best-frame tracking.
                        CardQualityChecker checker = evaluator.checker;
                        Objects.requireNonNull((FlowClock) evaluator.settings.value);
                        Objects.requireNonNull(checker);
                        int angleOrdinal = captureAngle.ordinal();
                        if (angleOrdinal != 0) {
                            if (angleOrdinal != 1) {
                                if (angleOrdinal != 2) {
                                    result = 0;
                                } else {
                                    result = checker.checkCard(DocumentType.RESIDENCE_CARD_BACK, cropResult);
                                }
                            } else {
                                result = checker.checkDiagonal(residenceFront, cropResult);
                            }
                        } else {
                            result = checker.checkCard(residenceFront, cropResult);
                        }
                    }
                } else {
                    // My Number (ordinal 1) has the same phase 3 timeout KPI as the driver licence
                    // branches.
                    if (captureAngle == frontAngle && evaluator.timer.getPhase() == 3) {
                        long stageElapsed = evaluator.timer.getStageElapsed();
                        Objects.requireNonNull((FlowClock) evaluator.settings.value);
                        if (stageElapsed > 15000L) {
                            ElapsedTimer elapsedTimer = evaluator.timer;
                            ElapsedTimerState marks = elapsedTimer.marks;
                            Objects.requireNonNull(elapsedTimer.clock);
                            marks.timedOutAt = SystemClock.elapsedRealtime();
                            AnalyticsHost sink = evaluator.sink;
                            long currentTimeMillis = System.currentTimeMillis();
                            long elapsed = evaluator.timer.getElapsed();
                            long stageElapsed2 = evaluator.timer.getStageElapsed();
                            Objects.requireNonNull((FlowClock) evaluator.settings.value);
                            KpiResult kpiResult = ChipUtils2.createKpiResult(11, currentTimeMillis, elapsed, stageElapsed2, 15, resolveCode);
                            ((EventLogger) sink).logKpiResult(kpiResult);
                        }
                    }
                    CardQualityChecker checker = evaluator.checker;
                    Objects.requireNonNull((FlowClock) evaluator.settings.value);
                    boolean strict;
                    if (evaluator.timer.getPhase() == 3) {
                        strict = true;
                    } else {
                        strict = false;
                    }
                    Objects.requireNonNull(checker);
                    int angleOrdinal = captureAngle.ordinal();
                    if (angleOrdinal != 0) {
                        // The My Number card has no back side; BACK gives result 0.
                        if (angleOrdinal != 1) {
                            result = 0;
                        } else {
                            result = checker.checkDiagonal(myNumberFront, cropResult);
                        }
                    } else {
                        // After the card check passes, quality grading for the My Number card is
                        // done inline here rather than through checkQuality.
                        result = checker.checkCard(myNumberFront, cropResult);
                        if (result == 1) {
                            // Example: a 900 px wide crop from a 600 px wide crop rectangle gives
                            // factor 1.5; a 300 px scaled image from the same rectangle gives 0.5.
                            float croppedWidth = ((Bitmap) cropResult.cropped.bitmap).getWidth();
                            CropRect cropRect = cropResult.cropRect;
                            // Maps the card rectangle from view coordinates into the cropped and
                            // scaled bitmaps.
                            CropRect croppedCardRect = CardQualityChecker.scaleRect(croppedWidth / (cropRect.width * 1.0F), cropRect, cropResult.cardRect);
                            float scaledWidth = ((Bitmap) cropResult.scaled.bitmap).getWidth();
                            CropRect cropRect2 = cropResult.cropRect;
                            CropRect scaledCardRect = CardQualityChecker.scaleRect(scaledWidth / (cropRect2.width * 1.0F), cropRect2, cropResult.cardRect);
                            Bitmap croppedBitmap = (Bitmap) cropResult.cropped.bitmap;
                            BitmapCreator bitmapCreator = checker.bitmapCreator;
                            int croppedX = croppedCardRect.x;
                            int croppedY = croppedCardRect.y;
                            int croppedRectWidth = croppedCardRect.width;
                            int croppedRectHeight = croppedCardRect.height;
                            Objects.requireNonNull((AndroidBitmapCreator) bitmapCreator);
                            Bitmap.createBitmap(croppedBitmap, croppedX, croppedY, croppedRectWidth, croppedRectHeight, null, false);
                            Bitmap scaledBitmap = (Bitmap) cropResult.scaled.bitmap;
                            BitmapCreator bitmapCreator2 = checker.bitmapCreator;
                            int scaledX = scaledCardRect.x;
                            int scaledY = scaledCardRect.y;
                            int scaledRectWidth = scaledCardRect.width;
                            int scaledRectHeight = scaledCardRect.height;
                            Objects.requireNonNull((AndroidBitmapCreator) bitmapCreator2);
                            // Only the card region cut from the 300 px scaled image is graded.
                            Bitmap cardBitmap = Bitmap.createBitmap(scaledBitmap, scaledX, scaledY, scaledRectWidth, scaledRectHeight, null, false);
                            Objects.requireNonNull(checker.cropConfig);
                            // Only the inner 80% of the card is analysed.
                            Bitmap innerBitmap = Bitmap.createBitmap(cardBitmap, (int) (cardBitmap.getWidth() * 0.1),
                                    (int) (cardBitmap.getHeight() * 0.1), (int) (cardBitmap.getWidth() * 0.8),
                                    (int) (cardBitmap.getHeight() * 0.8));
                            // Example: a 250 by 160 card bitmap gives an inner region starting at
                            // (25, 16), sized 200 by 128, which is 25600 pixels.
                            int width = innerBitmap.getWidth();
                            int height = innerBitmap.getHeight();
                            int pixelCount = width * height;
                            int[] pixels = new int[pixelCount];
                            // getPixels uses width as the stride, filling the array row by row
                            // with packed ARGB ints.
                            innerBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                            Integer[] boxedPixels = new Integer[pixelCount];
                            // The boxed copy only feeds the luminance loop below.
                            for (int index = 0; index < pixelCount; index++) {
                                boxedPixels[index] = pixels[index];
                            }
                            // Converts ARGB pixels to 8-bit luminance.
                            Byte[] luminance = new Byte[pixelCount];
                            for (int row = 0; row < height; row++) {
                                for (int column = 0; column < width; column++) {
                                    int index = row * width + column;
                                    int color = boxedPixels[index];
                                    // Integer luminance: the blue, green and red weights 116, 601
                                    // and 306 sum to 1023, about 1024. Adding 512 before the shift
                                    // by 10 rounds to nearest. Example: white 0xFFFFFF gives
                                    // (255*1023+512)>>10 = 255.
                                    luminance[index] = (byte) ((color & 0xff) * 116
                                            + ((color >> 8 & 0xff) * 601 + (color >> 16 & 0xff) * 306) + 512 >> 10
                                            & 0xff);
                                }
                            }
                            // GrayImage keeps the inner region's size, so the mean below divides
                            // by that region's width times height.
                            GrayImage grayImage = new GrayImage(width, height, luminance);
                            int grayWidth = grayImage.width;
                            int grayHeight = grayImage.height;
                            // sum is a long; each pixel adds at most 255, so large regions cannot
                            // overflow it.
                            long sum = 0L;
                            for (int row = 0; row < grayHeight; row++) {
                                for (int column = 0; column < grayWidth; column++) {
                                    sum += (long) grayImage.pixelAt(grayImage.width * row + column);
                                }
                            }
                            // Mean luminance normalised to 0..1. An empty inner region makes this
                            // 0/0, which is NaN; NaN then fails both threshold tests and falls to
                            // brightness level 3.
                            double meanBrightness = (double) sum / (grayWidth * grayHeight) / 255.0;
                            double contrast = ImageMetrics.contrast(grayImage);
                            double sharpness = ImageMetrics.sharpness(grayImage);
                            MetricTriple highlights = ImageMetrics.highlights(grayImage);
                            int brightnessLevel;
                            // Brightness levels: below 0.45 is 1, below 0.55 is 2, otherwise 3.
                            // Example: a mean of 0.5 gives level 2.
                            if (meanBrightness < 0.45) {
                                brightnessLevel = 1;
                            } else if (meanBrightness < 0.55) {
                                brightnessLevel = 2;
                            } else {
                                brightnessLevel = 3;
                            }
                            int blurLevel;
                            // Blur levels by sharpness: below 500 is 1, below 1500 is 2, otherwise
                            // 3.
                            if (sharpness < 500.0) {
                                blurLevel = 1;
                            } else if (sharpness < 1500.0) {
                                blurLevel = 2;
                            } else {
                                blurLevel = 3;
                            }
                            int lightingLevel;
                            // Lighting level 1 only when contrast, highlight share and highlight
                            // strength all exceed their thresholds.
                            if (((contrast > 0.01 ? 1 : 0) & (((Double) highlights.second).doubleValue() > 0.003 ? 1 : 0)
                                    & (((Double) highlights.third).doubleValue() > 1.0 ? 1 : 0)) != 0) {
                                lightingLevel = 1;
                            } else {
                                // Example: contrast 0.02, highlight share 0.001 and strength 2.0
                                // fail the first test, then (1 & 0) | 1 gives level 2.
                                int contrastFlag = contrast > 0.01 ? 1 : 0;
                                int highlightFlag = ((Double) highlights.second).doubleValue() > 0.003 ? 1 : 0;
                                // Java gives & higher precedence than |. So level 2 means (both
                                // highlight tests pass) or (contrast alone passes); otherwise the
                                // level is 3.
                                if (((((Double) highlights.third).doubleValue() > 1.0 ? 1 : 0) & highlightFlag | contrastFlag) != 0) {
                                    lightingLevel = 2;
                                } else {
                                    lightingLevel = 3;
                                }
                            }
                            // The four values are stored on the checker, where the best-frame
                            // tracking below reads them.
                            checker.sharpness = sharpness;
                            checker.brightnessLevel = brightnessLevel;
                            checker.lightingLevel = lightingLevel;
                            checker.blurLevel = blurLevel;
                            AppFactory.levelName(brightnessLevel);
                            AppFactory.levelName(lightingLevel);
                            AppFactory.levelName(blurLevel);
                            // Checks run in a fixed order (brightness, then lighting, then blur),
                            // so the first failing one decides the result code: 5, 6 or 7.
                            if (!CardQualityChecker.isAcceptable(brightnessLevel, strict)) {
                                Objects.requireNonNull(checker.debugLog);
                                result = 5;
                            } else if (!CardQualityChecker.isAcceptable(lightingLevel, strict)) {
                                Objects.requireNonNull(checker.debugLog);
                                result = 6;
                            } else if (!CardQualityChecker.isAcceptable(blurLevel, strict)) {
                                Objects.requireNonNull(checker.debugLog);
                                result = 7;
                            } else {
                                Objects.requireNonNull(checker.debugLog);
                                result = 1;
                            }
                        }
                    }
                    // The My Number branch shares the front bookkeeping: a result of 0 throws, a
                    // found card in phase 2 logs KPI type 7, and only a pass updates the best
                    // frame.
                    if (captureAngle == frontAngle) {
                        if (result == 0) {
                            throw new NullPointerException();
                        }
                        int resultIndex = result - 1;
                        if ((resultIndex == 0 || resultIndex == 4 || resultIndex == 5 || resultIndex == 6) && evaluator.timer.getPhase() == 2) {
                            ElapsedTimer elapsedTimer = evaluator.timer;
                            ElapsedTimerState marks = elapsedTimer.marks;
                            Objects.requireNonNull(elapsedTimer.clock);
                            marks.qualityCheckedAt = SystemClock.elapsedRealtime();
                            AnalyticsHost sink = evaluator.sink;
                            long currentTimeMillis = System.currentTimeMillis();
                            long elapsed = evaluator.timer.getElapsed();
                            long stageElapsed = evaluator.timer.getStageElapsed();
                            Objects.requireNonNull((FlowClock) evaluator.settings.value);
                            KpiResult kpiResult = ChipUtils2.createKpiResult(7, currentTimeMillis, elapsed, stageElapsed, 15, resolveCode);
                            ((EventLogger) sink).logKpiResult(kpiResult);
                        }
                        if (result == 1) {
                            double bestSharpness = evaluator.checker.sharpness;
                            DetectionState detectionState = evaluator.detectionState;
                            if (bestSharpness > detectionState.bestScore) {
                                detectionState.bestScore = bestSharpness;
                                Coordinates images = detectionState.images;
                                ((RotatedImage) images.bestFront).set((Bitmap) ((RotatedImage) images.latest).bitmap, 0);
                                evaluator.detectionState.brightnessScore = CardQualityChecker.toScore(evaluator.checker.brightnessLevel);
                                evaluator.detectionState.lightingScore = CardQualityChecker.toScore(evaluator.checker.lightingLevel);
                                evaluator.detectionState.blurScore = CardQualityChecker.toScore(evaluator.checker.blurLevel);
                            }
                        } else {
                            DetectionState detectionState = evaluator.detectionState;
                            detectionState.bestScore = 0.0;
                            Coordinates images = detectionState.images;
                            Objects.requireNonNull(images);
                            images.bestFront = new RotatedImage();
                        }
                    }
                }
            } else {
                // Driver licence (ordinal 0) follows the same path as driving history: timeout
                // KPI, card and quality checks, then best-frame bookkeeping.
                if (captureAngle == frontAngle && evaluator.timer.getPhase() == 3) {
                    long stageElapsed = evaluator.timer.getStageElapsed();
                    Objects.requireNonNull((FlowClock) evaluator.settings.value);
                    if (stageElapsed > 15000L) {
                        ElapsedTimer elapsedTimer = evaluator.timer;
                        ElapsedTimerState marks = elapsedTimer.marks;
                        Objects.requireNonNull(elapsedTimer.clock);
                        marks.timedOutAt = SystemClock.elapsedRealtime();
                        AnalyticsHost sink = evaluator.sink;
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = evaluator.timer.getElapsed();
                        long stageElapsed2 = evaluator.timer.getStageElapsed();
                        Objects.requireNonNull((FlowClock) evaluator.settings.value);
                        KpiResult kpiResult = ChipUtils2.createKpiResult(11, currentTimeMillis, elapsed, stageElapsed2, 15, resolveCode);
                        ((EventLogger) sink).logKpiResult(kpiResult);
                    }
                }
                CardQualityChecker checker = evaluator.checker;
                Objects.requireNonNull((FlowClock) evaluator.settings.value);
                boolean strict = evaluator.timer.getPhase() == 3;
                Objects.requireNonNull(checker);
                int angleOrdinal = captureAngle.ordinal();
                if (angleOrdinal != 0) {
                    if (angleOrdinal != 1) {
                        if (angleOrdinal != 2) {
                            result = 0;
                        } else {
                            result = checker.checkCard(driverLicenseBack, cropResult);
                        }
                    } else {
                        result = checker.checkDiagonal(driverLicenseFront, cropResult);
                    }
                } else {
                    result = checker.checkCard(driverLicenseFront, cropResult);
                    if (result == 1) {
                        result = checker.checkQuality(cropResult, strict);
                    }
                }
                if (captureAngle == frontAngle) {
                    if (result == 0) {
                        throw new NullPointerException();
                    }
                    int resultIndex = result - 1;
                    if ((resultIndex == 0 || resultIndex == 4 || resultIndex == 5 || resultIndex == 6) && evaluator.timer.getPhase() == 2) {
                        ElapsedTimer elapsedTimer = evaluator.timer;
                        ElapsedTimerState marks = elapsedTimer.marks;
                        Objects.requireNonNull(elapsedTimer.clock);
                        marks.qualityCheckedAt = SystemClock.elapsedRealtime();
                        AnalyticsHost sink = evaluator.sink;
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = evaluator.timer.getElapsed();
                        long stageElapsed = evaluator.timer.getStageElapsed();
                        Objects.requireNonNull((FlowClock) evaluator.settings.value);
                        KpiResult kpiResult = ChipUtils2.createKpiResult(7, currentTimeMillis, elapsed, stageElapsed, 15, resolveCode);
                        ((EventLogger) sink).logKpiResult(kpiResult);
                    }
                    if (result == 1) {
                        double sharpness = evaluator.checker.sharpness;
                        DetectionState detectionState = evaluator.detectionState;
                        if (sharpness > detectionState.bestScore) {
                            detectionState.bestScore = sharpness;
                            Coordinates images = detectionState.images;
                            ((RotatedImage) images.bestFront).set((Bitmap) ((RotatedImage) images.latest).bitmap, 0);
                            evaluator.detectionState.brightnessScore = CardQualityChecker.toScore(evaluator.checker.brightnessLevel);
                            evaluator.detectionState.lightingScore = CardQualityChecker.toScore(evaluator.checker.lightingLevel);
                            evaluator.detectionState.blurScore = CardQualityChecker.toScore(evaluator.checker.blurLevel);
                        }
                    } else {
                        DetectionState detectionState = evaluator.detectionState;
                        detectionState.bestScore = 0.0;
                        Coordinates images = detectionState.images;
                        Objects.requireNonNull(images);
                        images.bestFront = new RotatedImage();
                    }
                }
            }
            // Each side's holder receives this frame's result code; the My Number back records 0.
            int recordOrdinal = captureAngle.ordinal();
            if (recordOrdinal != 0) {
                if (recordOrdinal != 1) {
                    if (recordOrdinal == 2) {
                        ((VerificationState) evaluator.flow.model).back.update(result);
                    }
                } else {
                    ((VerificationState) evaluator.flow.model).diagonal.update(result);
                }
            } else {
                ((VerificationState) evaluator.flow.model).front.update(result);
            }
        }
        ValueHolder imageStore = (ValueHolder) scanTasks.imageStore;
        VerificationState storeState = (VerificationState) ((ValueHolder) imageStore.value).value;
        FlowStep storeStep = storeState.step;
        // Images are stored once the current step's side reaches SUCCESS: the front prefers the
        // best kept frame, while diagonal and back take the latest crop.
        boolean frontDone = storeStep == FlowStep.CARD_CAPTURE_FRONT && storeState.front.state == success;
        if (frontDone) {
            Coordinates images = ((DetectionState) imageStore.extra).images;
            RotatedImage bestFront = (RotatedImage) images.bestFront;
            Bitmap bestBitmap = (Bitmap) bestFront.bitmap;
            // When no best front frame was kept, the latest frame is used instead.
            if (bestBitmap == null) {
                RotatedImage frontImage = (RotatedImage) images.front;
                RotatedImage latest = (RotatedImage) images.latest;
                frontImage.set((Bitmap) latest.bitmap, latest.rotation);
            } else {
                ((RotatedImage) images.front).set(bestBitmap, bestFront.rotation);
            }
        } else if (storeStep == FlowStep.CARD_CAPTURE_DIAGONAL && storeState.diagonal.state == success) {
            Coordinates images = ((DetectionState) imageStore.extra).images;
            RotatedImage diagonalImage = (RotatedImage) images.diagonal;
            RotatedImage latest = (RotatedImage) images.latest;
            diagonalImage.set((Bitmap) latest.bitmap, latest.rotation);
        } else if (storeStep == FlowStep.CARD_CAPTURE_BACK && storeState.back.state == success) {
            Coordinates images = ((DetectionState) imageStore.extra).images;
            RotatedImage backImage = (RotatedImage) images.back;
            RotatedImage latest = (RotatedImage) images.latest;
            backImage.set((Bitmap) latest.bitmap, latest.rotation);
        }
        // Upload reads the images stored above on this or earlier frames; nothing is uploaded
        // unless the current step's side is in SEND_IMAGE.
        CardImageUploader uploader = (CardImageUploader) (ImageUploader) scanTasks.imageUploader;
        VerificationState uploadState = (VerificationState) uploader.flow.model;
        FlowStep uploadStep = uploadState.step;
        Coordinates uploadImages = uploader.detectionState.images;
        int uploadOrdinal = uploadStep.ordinal();
        // Uploads the stored image for the side whose state is SEND_IMAGE.
        if (uploadOrdinal != 2) {
            if (uploadOrdinal != 3) {
                if (uploadOrdinal == 4 && uploadState.back.state == sendImage) {
                    uploader.upload((RotatedImage) uploadImages.back, UploadSide.BACK);
                }
            } else if (uploadState.diagonal.state == sendImage) {
                uploader.upload((RotatedImage) uploadImages.diagonal, UploadSide.DIAGONAL);
            }
        } else if (uploadState.front.state == sendImage) {
            uploader.upload((RotatedImage) uploadImages.front, UploadSide.FRONT);
        }
        // Runs after evaluation and upload so state transitions see this frame's result.
        updateCardState(captureAngle);
    }

    /**
     * Logs the exception under the error code's name and shows the generic error dialog, whatever
     * the code.
     */
    @Override
    public final void onFailure(CameraErrorCode cameraErrorCode, Exception exception) {
        DebugLog debugLog = this.eventLogger;
        Objects.toString(cameraErrorCode);
        Objects.toString(exception);
        Objects.requireNonNull(debugLog);
        AnalyticsHost sink = this.eventSink;
        String name = cameraErrorCode.name();
        ((EventLogger) sink).logException(name, exception);
        showError(FatalError.ERROR);
    }
}
