/*
 * Advances the card-capture progress of the current capture step and records analytics when a
 * guidance toast is dismissed. processState reads the shared VerificationState held in
 * stateMachine.first and picks the detector progress that matches its flowStep. A toast-waiting
 * progress moves to TOAST_DISMISSED, and a progress waiting for the frame height moves to
 * CARD_FRAME_HEIGHT_CHANGED. On dismissal it stamps a start time in metrics and records a KPI
 * event for supported document types, and the front step also posts a timing event through
 * eventSink. Steps other than DIAGONAL1, FRONT and BACK are left untouched.
 */
package app.chip;

import android.os.SystemClock;

import java.util.List;
import java.util.Objects;

import app.dispatch.TaskDispatcher;
import app.events.EventMessage;

/**
 * 撮影ステップごとのトースト表示状態を更新し、KPIイベントを記録する。
 */
public final class ChipStateHandler {
    /** 撮影状態 */
    public ActionTask stateMachine;
    /**
     * Its payload must be a non-null SessionClock whenever the front step posts a timing event, or
     * processState throws.
     */
    public TaskDispatcher timer;
    /** 経過時間の計測 */
    public ElapsedTimer metrics;
    /** ログ出力先 */
    public final ChipLogMarker eventSink;

    /**
     * コンストラクタ
     *
     * @param sm state
     * @param eventSetting eventSetting
     * @param analytics 経過時間の計測
     * @param logger log
     */
    public ChipStateHandler(final ActionTask sm, final TaskDispatcher eventSetting,
                            final ElapsedTimer analytics, final ChipLogMarker logger) {
        this.stateMachine = sm;
        this.timer = eventSetting;
        this.metrics = analytics;
        this.eventSink = logger;
    }

    /**
     * Each call performs at most one transition of the current step's progress. A progress that is
     * waiting for neither the toast nor the frame height is left unchanged.
     */
    public final void processState() {
        VerificationState state = (VerificationState) stateMachine.first;
        DocumentType2 documentType = state.documentType;
        // The page number feeds both the KPI error code and the timing code lookup.
        int pageNo = ((VerificationState) stateMachine.first).pageType;

        int startTimeKey;
        // Stays null unless the document type is listed for the current step, and a null builder
        // skips the KPI record.
        ErrorCodeBuilder errorBuilder = null;

        switch (((VerificationState) stateMachine.first).flowStep) {
            case DIAGONAL1:
                CardDetector2 diagonalProgress = ((VerificationState) stateMachine.first).diagonalProgress;
                // Only a progress waiting for its toast to go away counts as a dismissal. Every
                // other state falls through to the frame-height check.
                boolean timeoutFlag = diagonalProgress.cardCaptureFlow == VerificationState3.WAIT_DISMISS_TOAST ? true : false;
                if (timeoutFlag) {
                    FrameCounters frameCounters = metrics.startTimes;
                    // The clock null check runs before the boot-relative timestamp is stored as
                    // the new start time, so a missing clock throws without changing the step's
                    // state.
                    Objects.requireNonNull(metrics.clock);
                    long uptimeMillis = SystemClock.elapsedRealtime();
                    frameCounters.faceCount = uptimeMillis;
                    ((VerificationState) stateMachine.first).diagonalProgress.cardCaptureFlow = VerificationState3.TOAST_DISMISSED;
                    // A switch on a null enum throws, so without this check a missing document
                    // type would abort the step instead of just skipping the KPI record.
                    if (documentType != null) {
                        switch (documentType) {
                            case DRIVER_LICENSE:
                            case MY_NUMBER:
                            case RESIDENCE:
                            case DRIVING_HISTORY:
                                // For example, dismissing the diagonal toast for a driver license
                                // on page 1 records a KPI event under the key built from code 13,
                                // that type and page 1.
                                errorBuilder = new ErrorCodeBuilder(13, documentType, pageNo);
                                break;
                        }
                    }
                    //Error record
                    if (errorBuilder != null) {
                        KeyValuePair spoofingValue = errorBuilder.toErrorResult(null);
                        List<KeyValuePair> recordList = CardDependencies.singletonList(spoofingValue);
                        String getEventSpoofingId = errorBuilder.buildKey();
                        eventSink.recordKpiEvent(getEventSpoofingId,recordList);
                    }
                } else {

                    boolean cardDetectingFlag2 = diagonalProgress.isWaitingForFrameHeight();
                    if (cardDetectingFlag2) {
                        ((VerificationState) stateMachine.first).diagonalProgress.cardCaptureFlow = VerificationState3.CARD_FRAME_HEIGHT_CHANGED;
                    }
                }
                break;

            case FRONT:
                CardDetector2 frontProgress = ((VerificationState) stateMachine.first).frontProgress;
                boolean timeoutFlag2 = frontProgress.cardCaptureFlow == VerificationState3.WAIT_DISMISS_TOAST ? true : false;
                if (timeoutFlag2) {
                    ((VerificationState) stateMachine.first).frontProgress.cardCaptureFlow = VerificationState3.TOAST_DISMISSED;
                    if (documentType != null) {
                        switch (documentType) {
                            case DRIVER_LICENSE:
                            case MY_NUMBER:
                            case RESIDENCE:
                            case DRIVING_HISTORY:
                                errorBuilder = new ErrorCodeBuilder(9, documentType, pageNo);
                                break;
                        }
                    }
                    //ERROR record
                    if (errorBuilder != null) {
                        KeyValuePair spoofingValue = errorBuilder.toErrorResult(null);
                        List<KeyValuePair> recordList = CardDependencies.singletonList(spoofingValue);
                        String getEventSpoofingId = errorBuilder.buildKey();
                        eventSink.recordKpiEvent(getEventSpoofingId,recordList);
                    }
                    // Unlike the diagonal and back steps, the front step stores the start time
                    // only after the KPI record has been made.
                    FrameCounters frameCounters = metrics.startTimes;
                    Objects.requireNonNull(metrics.clock);
                    long uptimeMillis = SystemClock.elapsedRealtime();
                    frameCounters.faceCount = uptimeMillis;
                    // resolveCode runs even when the document type is null, because only the KPI
                    // record depends on that check.
                    startTimeKey = AppFactory.resolveCode(documentType, pageNo);

                    // A zero code skips the timing event entirely.
                    if (startTimeKey != ((int) 0L)) {
                        // The event combines a wall-clock timestamp with two durations taken from
                        // metrics: the time since the start and the time since the last event.
                        long tapTimestamp = System.currentTimeMillis();
                        long swipeDuration = metrics.elapsedSinceStart();
                        long stepDuration = metrics.elapsedSinceLastEvent();
                        Objects.requireNonNull((SessionClock) timer.payload);
                        TimingEvent timingEvent = new TimingEvent(
                                tapTimestamp,
                                swipeDuration, stepDuration,
                                (int) 15L, AppFactory.toEventType(startTimeKey));

                        // eventSink must be an EventLogger at runtime here, or the cast throws
                        // ClassCastException after the state has already changed.
                        EventMessage message = new EventMessage(4, timingEvent);

                        ((EventLogger) eventSink).postMessage(message);
                    }
                } else {
                    boolean cardDetectingFlag = frontProgress.isWaitingForFrameHeight();
                    if (cardDetectingFlag) {
                        ((VerificationState) stateMachine.first).frontProgress.cardCaptureFlow = VerificationState3.CARD_FRAME_HEIGHT_CHANGED;
                    }
                }
                break;

            case BACK:
                CardDetector2 backProgress = ((VerificationState) stateMachine.first).backProgress;
                boolean timeoutFlag3 = backProgress.cardCaptureFlow == VerificationState3.WAIT_DISMISS_TOAST ? true : false;
                if (timeoutFlag3) {
                    FrameCounters frameCounters = metrics.startTimes;
                    Objects.requireNonNull(metrics.clock);
                    long uptimeMillis = SystemClock.elapsedRealtime();
                    frameCounters.faceCount = uptimeMillis;
                    ((VerificationState) stateMachine.first).backProgress.cardCaptureFlow = VerificationState3.TOAST_DISMISSED;
                    // The back step lists no MY_NUMBER case, so a My Number card records no KPI
                    // event here, in line with CardScanToast having no back toast for that card.
                    if (documentType != null) {
                        switch (documentType) {
                            case DRIVER_LICENSE:
                            case RESIDENCE:
                            case DRIVING_HISTORY:
                                errorBuilder = new ErrorCodeBuilder(17, documentType, pageNo);
                                break;
                        }
                    }
                    //Error record
                    if (errorBuilder != null) {
                        KeyValuePair spoofingValue = errorBuilder.toErrorResult(null);
                        List<KeyValuePair> recordList = CardDependencies.singletonList(spoofingValue);
                        String getEventSpoofingId = errorBuilder.buildKey();
                        eventSink.recordKpiEvent(getEventSpoofingId,recordList);
                    }
                } else {
                    boolean cardDetectingFlag = backProgress.isWaitingForFrameHeight();
                    if (cardDetectingFlag) {
                        ((VerificationState) stateMachine.first).backProgress.cardCaptureFlow = VerificationState3.CARD_FRAME_HEIGHT_CHANGED;
                    }
                }
                break;

        }
    }
}
