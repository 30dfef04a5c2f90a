package app.chip;

import app.flow.task.MultiTask;

public interface FlowScheduler {
    void post(Action task);

    void postAtTime(MultiTask task);

    void postDelayed(Action task, long delayMillis);

    void start();

    void stop();
}
