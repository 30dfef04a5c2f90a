/*
 * Runs one step of a CardFlowController, chosen by kind: 0 starts card reading and registers the
 * read callback, 1 marks the stored session as confirmed and schedules the next step, and any
 * other value starts a request. The request step needs a camera config from the tracker. Without
 * one it reports NO_API_INFO and navigates to the failure route. With one it maps the process
 * state's request and attempt level to two codes, builds a RequestEmitter, subscribes on
 * primaryTask, observes on secondaryTask and delivers to CardChannel.
 */
package app.chip;

import java.util.Objects;

public final class StepRunnable2 implements Action {

    public final CardFlowController owner;

    public final int kind;

    public StepRunnable2(CardFlowController controller, int kind) {
        this.kind = kind;
        // Both branches store the same controller.
        if (kind != 1) {
            this.owner = controller;
            return;
        }
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // The presenter hears of the read start before the callback is registered.
                    owner.presenter.onReadStart();
                    owner.registerReadCallback();
                    break;
                }
            case 1:
                {
                    // With a null context this throws before the confirmed flag is set.
                    Objects.requireNonNull(owner.context);
                    CardFlowController controller = owner;
                    ((StoreHolder) controller.components.store).state.session.confirmed = true;
                    controller.scheduleNextStep();
                    break;
                }
            default:
                {
                    this.owner.presenter.onRequestStart();

                    Dependencies dependencies = (Dependencies) this.owner.components.dependencies;
                    ChipReadPresenter chipReadPresenter = dependencies.repository;
                    ProcessState state = chipReadPresenter.chipSession;
                    DocumentKind documentKind = state.documentKind;
                    CameraConfig cameraConfig = dependencies.tracker.config;

                    // Without a config no request is sent: the error is reported, the progress
                    // display is finished and the flow moves to the failure target.
                    if (cameraConfig == null) {
                        chipReadPresenter.reportError(ErrorCode2.NO_API_INFO);
                        CardFlowController flowController = (CardFlowController) dependencies.context.listener;
                        ChipProgressPresenter progressPresenter = flowController.presenter;
                        progressPresenter.onRequestFinish();
                        CardFlowControllerComponents components = flowController.components;
                        flowController.navigateToResult(((ResultRoutes) components.routes).failure.target);
                    } else {
                        // Both codes start at 0 and change only for the combinations checked
                        // below.
                        int i = 0;
                        int i2 = 0;
                        int i3 = state.attempt;
                        SerializableHolder serializableHolder = state.request;
                        // When a request exists with a nonzero attempt, level 0 gives i2 = 2, i =
                        // 3, level 2 gives 3, 3, and other levels keep 0, 0; when the attempt is 0
                        // both stay 0.
                        if (serializableHolder != null || i3 == 0) {
                            if (serializableHolder == null || i3 == 0) {
                                i = 0;
                            } else {
                                int level = ResultLevels.ordinal(i3);
                                if (level == 0) {
                                    i2 = 2;
                                    i = 3;
                                } else if (level == 2) {
                                    i2 = 3;
                                    i = 3;
                                }
                            }
                        } else {
                            // With no request and a nonzero attempt, levels 0 to 4 map i2, i to
                            // (2, 1), (2, 2), (3, 1), (4, 1) and (3, 2), and any other level to 0,
                            // 0; for example, level 3 gives i2 = 4 and i = 1.
                            int level = ResultLevels.ordinal(i3);
                            if (level != 0) {
                                if (level == 1) {
                                    i = 2;
                                    i2 = 2;
                                } else {
                                    if (level != 2) {
                                        if (level != 3) {
                                            if (level != 4) {
                                                i = 0;
                                                i2 = 0;
                                            } else {
                                                i = 2;
                                                i2 = 3;
                                            }
                                        } else {
                                            i2 = 4;
                                            i = 1;
                                        }
                                    } else {
                                        i2 = 3;
                                        i = 1;
                                    }
                                }
                            } else {
                                i2 = 2;
                                i = 1;
                            }
                        }
                        int i4 = i2;
                        KycSubmitter repository = ((KycSubmitter) dependencies.scheduler);
                        WorkerScheduler worker = dependencies.primaryTask;
                        WorkerScheduler worker2 = dependencies.secondaryTask;
                        Objects.requireNonNull(repository);
                        // Passes i2 before i; swapping them would change the meaning of the
                        // request.
                        RequestEmitter requestEmitter = new RequestEmitter(repository, cameraConfig, documentKind, i4, i);
                        // The emitter runs on the primary worker and its result reaches
                        // CardChannel on the secondary worker.
                        new ObservableFrom(requestEmitter).subscribeOn(worker).observeOn(worker2).subscribe(new CardChannel(dependencies));
                    }

                    break;
                }
        }
    }
}
