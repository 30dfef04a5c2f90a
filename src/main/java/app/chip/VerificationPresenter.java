package app.chip;

/**
 * The use cases of the card capture screen: dependencies, state holders, frame and upload steps,
 * the reset and cancel handling, the reporters and the capture starter.
 */
public final class VerificationPresenter {
    public final FlowDependencies2 flowDependencies;
    public final ConfigHolder2 stateHolder;
    public final FrameUseCase frameUseCase;
    public final ActionTask frameTask;
    public final ChipStateHandler uploadUseCase;
    public final StateBundle stageBundle;
    public final ModeUseCase modeUseCase;
    public final StateBundle detectionReset;
    public final ConfigHolder2 readyHolder;
    public final SessionErrorReporter cancelReporter;
    public final FlowContext completeReporter;
    public final KpiReporter2 imageUseCase;
    public final ConfigHolder2 errorHolder;
    public final ResultEffect captureStarter;
    public final ScreenTimeout timingUseCase;

    public VerificationPresenter(
            FlowDependencies2 flowDependencies,
            ConfigHolder2 stateHolder,
            FrameUseCase frameUseCase,
            ActionTask frameTask,
            ChipStateHandler uploadUseCase,
            StateBundle stageBundle,
            ModeUseCase modeUseCase,
            StateBundle detectionReset,
            ConfigHolder2 readyHolder,
            SessionErrorReporter cancelReporter,
            FlowContext completeReporter,
            KpiReporter2 imageUseCase,
            ConfigHolder2 errorHolder,
            ResultEffect captureStarter,
            ScreenTimeout timingUseCase) {
        this.flowDependencies = flowDependencies;
        this.stateHolder = stateHolder;
        this.frameUseCase = frameUseCase;
        this.frameTask = frameTask;
        this.uploadUseCase = uploadUseCase;
        this.stageBundle = stageBundle;
        this.modeUseCase = modeUseCase;
        this.detectionReset = detectionReset;
        this.readyHolder = readyHolder;
        this.cancelReporter = cancelReporter;
        this.completeReporter = completeReporter;
        this.imageUseCase = imageUseCase;
        this.errorHolder = errorHolder;
        this.captureStarter = captureStarter;
        this.timingUseCase = timingUseCase;
    }
}
