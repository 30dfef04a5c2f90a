package app.chip;

/**
 * Polls the server for the verification result of the captured card: the shared state task, the
 * detection state, the workers the polls run and report on, the submitter and the request log
 * whose status is polled.
 */
public final class VerificationPoller {
    public final ActionTask flow;
    public final DetectionState detectionState;
    public final FlowScheduler observeScheduler;
    public final FlowScheduler firstWorker;
    public final FlowScheduler secondWorker;
    public final FlowScheduler subscribeScheduler;
    public final KycSubmitter pollSettings;
    public final RequestLog statusRequest;

    public VerificationPoller(ActionTask flow, DetectionState detectionState, FlowScheduler observeScheduler,
            FlowScheduler firstWorker, FlowScheduler secondWorker, FlowScheduler subscribeScheduler, KycSubmitter pollSettings,
            RequestLog statusRequest) {
        this.flow = flow;
        this.detectionState = detectionState;
        this.observeScheduler = observeScheduler;
        this.firstWorker = firstWorker;
        this.secondWorker = secondWorker;
        this.subscribeScheduler = subscribeScheduler;
        this.pollSettings = pollSettings;
        this.statusRequest = statusRequest;
    }
}
