package app.chip;

/* SKELETON */
public class ModeUseCase {
    public Action modeAction;
    public CaptureSettings modeSettings;
    public ActionTask actionTask;
    public BiometricManager modeManager;

    public ModeUseCase(Action modeAction, CaptureSettings modeSettings, ActionTask actionTask, BiometricManager modeManager) {
        this.modeAction = modeAction;
        this.modeSettings = modeSettings;
        this.actionTask = actionTask;
        this.modeManager = modeManager;
    }

}
