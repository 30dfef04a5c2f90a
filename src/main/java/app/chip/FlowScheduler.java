/*
 * Contract for scheduling Actions immediately or after a delay, with explicit start and stop.
 */
package app.chip;


public interface FlowScheduler {
    void post(Action task);


    void postDelayed(Action task, long delayMillis);

    void start();

    void stop();
}
