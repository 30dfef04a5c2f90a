package app.chip;

/* SKELETON */
public class TimeHolder {
    public TimeHolder startTime;
    public ClockSource serviceClock;
    public BiometricManager serviceManager;

    public TimeHolder(ClockSource serviceClock, BiometricManager serviceManager) {
        this.serviceClock = serviceClock;
        this.serviceManager = serviceManager;
    }

}
