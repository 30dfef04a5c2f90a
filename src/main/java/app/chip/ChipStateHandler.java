package app.chip;

import android.os.SystemClock;

import java.util.List;
import java.util.Objects;


/**
 * 撮影ステップごとのトースト表示状態を更新し、KPIイベントを記録する。
 */
public final class ChipStateHandler {
    /** 撮影状態 */
    public CaptureStore stateMachine;
        /** 経過時間の計測 */
    public ElapsedTimer metrics;
    /** ログ出力先 */
    public final ChipLogMarker eventSink;

    /**
     * コンストラクタ
     *
     * @param sm state
     * @param analytics 経過時間の計測
     * @param logger log
     */
    public ChipStateHandler(final CaptureStore sm, final ElapsedTimer analytics, final ChipLogMarker logger) {
        this.stateMachine = sm;
        this.metrics = analytics;
        this.eventSink = logger;
    }

    public final void processState() {
        // stateMachine.first must hold a VerificationState; any other type throws
        // ClassCastException here and at each later cast.
        VerificationState state = stateMachine.model;
        DocumentType2 documentType = state.session;
        int pageNo = (stateMachine.model).retryCount;

        int startTimeKey;
        ErrorCodeBuilder errorBuilder = null;

        // Each step follows the same pattern. In WAIT_DISMISS_TOAST it moves to TOAST_DISMISSED
        // and records a KPI error; otherwise, when waiting for the frame height, it moves to
        // CARD_FRAME_HEIGHT_CHANGED. A step not listed here changes nothing.
        switch ((stateMachine.model).flowStep) {
            case DIAGONAL1:
                CardDetector2 diagonalProgress = (stateMachine.model).diagonalProgress;
                boolean timeoutFlag = diagonalProgress.cardCaptureFlow == VerificationState3.WAIT_DISMISS_TOAST ? true : false;
                if (timeoutFlag) {
                    // The elapsed-time start mark is reset when the toast is dismissed, so later
                    // durations are measured from this point.
                    metrics.markPreStart();
                    (stateMachine.model).diagonalProgress.cardCaptureFlow = VerificationState3.TOAST_DISMISSED;
                    if (documentType != null) {
                        switch (documentType) {
                            case DRIVER_LICENSE:
                            case MY_NUMBER:
                            case RESIDENCE:
                            case DRIVING_HISTORY:
                                // The error code depends on the step: diagonal 13, front 9, back
                                // 17. Document types not listed, or a null type, leave
                                // errorBuilder null, so no KPI event is recorded.
                                errorBuilder = new ErrorCodeBuilder(13, documentType, pageNo);
                                break;
                        }
                    }
                    //Error record
                    if (errorBuilder != null) {
                        KeyValuePair spoofingValue = errorBuilder.toErrorResult(null);
                        List<KeyValuePair> recordList = CardDependencies.singletonList(spoofingValue);
                        String getEventSpoofingId = errorBuilder.buildKey();
                        eventSink.logKpi(new KpiLog("eventId", getEventSpoofingId, recordList));
                    }
                } else {

                    boolean cardDetectingFlag2 = diagonalProgress.isWaitingForFrameHeight();
                    if (cardDetectingFlag2) {
                        (stateMachine.model).diagonalProgress.cardCaptureFlow = VerificationState3.CARD_FRAME_HEIGHT_CHANGED;
                    }
                }
                break;

            case FRONT:
                CardDetector2 frontProgress = (stateMachine.model).frontProgress;
                boolean timeoutFlag2 = frontProgress.cardCaptureFlow == VerificationState3.WAIT_DISMISS_TOAST ? true : false;
                if (timeoutFlag2) {
                    (stateMachine.model).frontProgress.cardCaptureFlow = VerificationState3.TOAST_DISMISSED;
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
                        eventSink.logKpi(new KpiLog("eventId", getEventSpoofingId, recordList));
                    }
                    // In the front step the timer is reset after the error is recorded, while the
                    // diagonal and back steps reset it first. The timing values below are read
                    // after this reset.
                    metrics.markPreStart();
                    startTimeKey = AppFactory.resolveCode(documentType, pageNo);

                    // A resolved code of 0 means there is no timing event for this document and
                    // page combination, so nothing is posted.
                    if (startTimeKey != ((int) 0L)) {
                        long tapTimestamp = System.currentTimeMillis();
                        long swipeDuration = metrics.elapsedSinceStart();
                        long stepDuration = metrics.elapsedSinceLastEvent();
                        TimingRecord timingEvent = new TimingRecord(
                                tapTimestamp,
                                swipeDuration, stepDuration,
                                (int) 15L, AppFactory.toCardCode(startTimeKey));

                        KpiResult message = new KpiResult(4, timingEvent);

                        ((EventLogger) eventSink).logKpiResult(message);
                    }
                } else {
                    boolean cardDetectingFlag = frontProgress.isWaitingForFrameHeight();
                    if (cardDetectingFlag) {
                        (stateMachine.model).frontProgress.cardCaptureFlow = VerificationState3.CARD_FRAME_HEIGHT_CHANGED;
                    }
                }
                break;

            case BACK:
                CardDetector2 backProgress = (stateMachine.model).backProgress;
                boolean timeoutFlag3 = backProgress.cardCaptureFlow == VerificationState3.WAIT_DISMISS_TOAST ? true : false;
                if (timeoutFlag3) {
                    metrics.markPreStart();
                    (stateMachine.model).backProgress.cardCaptureFlow = VerificationState3.TOAST_DISMISSED;
                    if (documentType != null) {
                        switch (documentType) {
                            // MY_NUMBER is left out of the back step, so no error is recorded for
                            // its back side.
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
                        eventSink.logKpi(new KpiLog("eventId", getEventSpoofingId, recordList));
                    }
                } else {
                    boolean cardDetectingFlag = backProgress.isWaitingForFrameHeight();
                    if (cardDetectingFlag) {
                        (stateMachine.model).backProgress.cardCaptureFlow = VerificationState3.CARD_FRAME_HEIGHT_CHANGED;
                    }
                }
                break;

        }
    }
}
