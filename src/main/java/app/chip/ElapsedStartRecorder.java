package app.chip;

/* SKELETON */
public class ElapsedStartRecorder {
    public Object clock;
    public Object startTimes;
    public BiometricManager recorderManager;

    public ElapsedStartRecorder(ClockSource clock, BiometricManager recorderManager) {
        this.clock = clock;
        this.recorderManager = recorderManager;
    }

}
