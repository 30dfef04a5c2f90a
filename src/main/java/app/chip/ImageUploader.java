package app.chip;

/**
 * Uploads the captured card images: the workers the requests run and report on, the submitter,
 * the clock store, the shared state task, the log of pending sides, the detection state holding
 * the images, and the log sink.
 */
public final class ImageUploader {
    public final FlowScheduler ioDispatcher;
    public final FlowScheduler flashDispatcher;
    public final FlowScheduler muscleDispatcher;
    public final FlowScheduler mainDispatcher;
    public final KycSubmitter api;
    public final TaskDispatcher settings;
    public final ActionTask flow;
    public final RequestLog pending;
    public final DetectionState detectionState;
    public final ChipLogMarker sink;

    public ImageUploader(FlowScheduler ioDispatcher, FlowScheduler flashDispatcher, FlowScheduler muscleDispatcher,
            FlowScheduler mainDispatcher, KycSubmitter api, TaskDispatcher settings, ActionTask flow, RequestLog pending,
            DetectionState detectionState, ChipLogMarker sink) {
        this.ioDispatcher = ioDispatcher;
        this.flashDispatcher = flashDispatcher;
        this.muscleDispatcher = muscleDispatcher;
        this.mainDispatcher = mainDispatcher;
        this.api = api;
        this.settings = settings;
        this.flow = flow;
        this.pending = pending;
        this.detectionState = detectionState;
        this.sink = sink;
    }

    /**
     * Sends the image of one side. Its log entries are marked as sending; a success marks them
     * sent, a failure records a network error in the shared state.
     */
    public final void upload(ErrorDetail image, final FaceDirection side) {
        mark(side, 1);
        api.sendRequest(side, image, ioDispatcher, mainDispatcher).retryTask(new TaskCallback() {
            @Override
            public void onError(Throwable th) {
                flow.onStepFailed(ErrorCode3.NETWORK_ERROR, th);
            }

            @Override
            public void run() {
                mark(side, 2);
            }
        });
    }

    private void mark(FaceDirection side, int step) {
        for (int index = 0; index < pending.entries.size(); index++) {
            ProgressHolder progress = (ProgressHolder) pending.entries.get(index);
            if (side.equals(progress.state)) {
                progress.step = step;
            }
        }
    }
}
