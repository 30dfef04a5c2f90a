package app.chip;

/* SKELETON */
public class EventMessage {
    public int arg0;
    public TimingRecord timingEvent;

    public EventMessage(int arg0, TimingRecord timingEvent) {
        this.arg0 = arg0;
        this.timingEvent = timingEvent;
    }

}
