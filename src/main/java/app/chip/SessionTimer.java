package app.chip;

/* SKELETON */
public class SessionTimer {
    public ClockSource clock;
    public Object startTimes;
    public ClockSource progressTracker;
    public BiometricManager timerManager;

    public SessionTimer(ClockSource progressTracker, BiometricManager timerManager) {
        this.progressTracker = progressTracker;
        this.timerManager = timerManager;
    }

}
