/*
 * Runs a remote face check and turns its answer into presenter state and KPI events. execute wraps
 * an ActionTask in a retrying observable; on success it looks for a passed status and either hands
 * the payload to the dispatcher and presenter or maps the first failure reason to a FaceErrorCode.
 * Failures with no reason schedule a fresh start after a second. Errors and some rejection reasons
 * are reported through logException, which encodes a KPI event and sends it on the logger's scope.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.biometric.BiometricManager;
import app.dispatch.TaskDispatcher;
import app.kpi.KpiConfig;
import app.logging.ErrorText;
import app.logging.EventSender;
import app.result.Result;
import app.text.Strings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class CheckFlow implements ChipEventMarker {
    public RequestTask presenter;
    public PhotoResultProcessor context;
    public ActionTask request;
    public FlowScheduler ioExecutor;
    public FlowScheduler retryExecutor;
    public FlowScheduler timeoutExecutor;
    public FlowScheduler handler;
    public KpiConfig config;
    public CheckListener listener;
    public ChipLogMarker session;

    public CheckFlow(RequestTask presenter, PhotoResultProcessor context, ActionTask request, ResultCallback2 ioExecutor, ResultCallback2 retryExecutor, ResultCallback2 timeoutExecutor, ResultCallback2 handler, KpiConfig config, CheckListener listener, ChipLogMarker session) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.request = request;
        this.ioExecutor = ioExecutor;
        this.retryExecutor = retryExecutor;
        this.timeoutExecutor = timeoutExecutor;
        this.handler = handler;
        this.config = config;
        this.listener = listener;
        this.session = session;
    }

    /**
     * Starts one check for the given data; the task runs on ioExecutor's side and results arrive
     * through the handler scheduler, which also posts the delayed restart.
     */
    public final void execute(final CalendarStyle data) {
        PhotoResultProcessor context = this.context;
        FlowScheduler ioExecutor = this.ioExecutor;
        FlowScheduler handler = this.handler;
        Objects.requireNonNull(context);
        ActionTask task = new ActionTask(context, data);
        RetryingObservable observable = new ObservableFrom<>(task)
                .observeOn(ioExecutor)
                .subscribeOn(handler);
        // Retries are bounded: at most 3 further attempts, 2000 ms apart, under a BiometricManager
        // policy built with 6.
        observable.retryPolicy = new BiometricManager(6);
        observable.maxRetries = 3;
        observable.retryDelayMillis = 2000L;
        observable.subscribe(new ResultCallback7() {
                    @Override
                    public final void onSuccess(Object value) {
                        Result result = ((CallbackHolder) value).callback;
                        int[] statuses = ((CategoryCounts) result.data).statuses;

                        // a status of 2 marks a passed check
                        boolean isOK = false;
                        if (statuses != null) {
                            for (int status : statuses) {
                                if (status == 2) {
                                    isOK = true;
                                    break;
                                }
                            }
                        }

                        // On a pass the same payload is stored in both the dispatcher behind
                        // config and the presenter's VerifyState before presenter.run(), so both
                        // must be non-null here.
                        if (isOK) {
                            Objects.requireNonNull((TaskDispatcher) CheckFlow.this.config.delegate);
                            KpiConfig config = CheckFlow.this.config;
                            CategoryCounts payload = (CategoryCounts) result.data;
                            ((TaskDispatcher) config.delegate).payload = payload;
                            RequestTask presenter = CheckFlow.this.presenter;
                            ((VerifyState) presenter.context).okResult = payload;
                            presenter.run();
                        } else {
                            // Only the first reason is used; names is read for its length, so it
                            // must be non-null whenever no status equals 2.
                            String[] reasons = ((CategoryCounts) result.data).names;
                            if (reasons.length > 0) {
                                String reason = reasons[0];
                                FaceErrorCode errorCode;
                                // Unknown reason strings, for example "glasses", fall through to
                                // UNEXPECTED.
                                switch (reason) {
                                    case "mask":
                                        errorCode = FaceErrorCode.HAS_MASK_CHECK_ERROR;
                                        break;
                                    case "sunglasses":
                                        errorCode = FaceErrorCode.HAS_SUNGLASSES_CHECK_ERROR;
                                        break;
                                    case "face":
                                        errorCode = FaceErrorCode.FACE_ERROR;
                                        break;
                                    case "liveness":
                                        errorCode = FaceErrorCode.LIVENESS_ERROR;
                                        break;
                                    default:
                                        errorCode = FaceErrorCode.UNEXPECTED;
                                }

                                CheckFlow.this.presenter.setState(errorCode);

                                // KPI events are sent only for FaceErrorCode ordinals 0, 1 and 3,
                                // with reasons "sunglasses", "mask" and "liveness"; any other code
                                // only sets presenter state.
                                switch (errorCode.ordinal()) {
                                    case 0:
                                        CheckFlow.this.logException("sunglasses");
                                        break;
                                    case 1:
                                        CheckFlow.this.logException("mask");
                                        break;
                                    case 3:
                                        CheckFlow.this.logException("liveness");
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // With no reason at all the check is started again by posting
                                // VerificationStartAction one second later.
                                CheckFlow.this.handler.postDelayed(new VerificationStartAction(this), 1000L);
                            }
                        }

                    }

                    @Override
                    public final void onError(Throwable error) {
                        // The error is cast to Exception before conversion, so a non-Exception
                        // Throwable would throw ClassCastException here.
                        CheckFlow.this.presenter.setErrorState(AppFactory.toErrorCode((Exception) error), error);
                        CheckFlow.this.logException("exceedRetryLimit");
                    }
                });
    }

    // Sends a KPI event carrying the given reason.
    private void logException(String reason) {
        ChipLogMarker session = this.session;
        // Both the payload and the event ID are derived from the fixed code 20, paired with the
        // reason.
        EventParam param = ChipUtils2.createErrorPayload(20, reason);
        String eventId = ChipUtils2.getYoCode(20);
        ArrayList params = ListUtils.listOf(param);
        EventLogger logger = (EventLogger) session;
        KpiConfig kpiConfig = logger.kpiConfig;
        Objects.requireNonNull(kpiConfig);
        String message;
        try {
            HashMap map = new HashMap<>();
            // The parameter list is flattened into a key-to-value map; a repeated key keeps its
            // last value.
            for (EventParam entry : (ArrayList<EventParam>) params) {
                map.put(entry.key, entry.value);
            }
            message = ((JsonEventEncoder) (EventEncoder) kpiConfig.delegate).encode("eventId", eventId, map);
        } catch (EncodeException e) {
            // If encoding fails, the message becomes the error text prefixed with the event ID, so
            // the event is still sent.
            message = ErrorText.withError(e, Strings.concat("eventId:", eventId, ", error: "));
        }
        // Each event gets level 2, the current time and the logger's session ID, and is filed
        // under the "kpi" category.
        LogEvent.Builder builder = new LogEvent.Builder("", 2, EventLogger.now(), logger.sessionId());
        builder.message = message;
        builder.category = "kpi";
        EventSender.send(logger, new LogEvent(builder), logger.scope);
    }
}
