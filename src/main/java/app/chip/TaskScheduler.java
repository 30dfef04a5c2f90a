/*
 * Starts a request for one face direction and tracks its progress in a shared RequestLog. runTask
 * picks one of three FlowSchedulers by direction, appends a ProgressHolder for that direction to
 * the log, then sends the request through faceDetector, which must be a FaceRequestSender. The
 * callback it attaches updates the log afterwards: step 2 on success, step 3 on error.
 */
package app.chip;

import java.util.Objects;

public final class TaskScheduler implements Marker4 {
    public ViewState eventBus;
    public FlowScheduler onStartTask;
    public FlowScheduler onSuccessTask;
    public FlowScheduler onErrorTask;
    public RequestLog taskList;
    public FlowScheduler onFinishTask;
    public MarkerInterface faceDetector;
    public ActionTask context;


    public TaskScheduler(
            ActionTask context,
            ViewState eventBus,
            ResultCallback2 onStartTask,
            ResultCallback2 onSuccessTask,
            ResultCallback2 onErrorTask,
            ResultCallback2 onFinishTask,
            MarkerInterface faceDetector,
            RequestLog taskList) {
        this.context = context;
        this.eventBus = eventBus;
        this.onStartTask = onStartTask;
        this.onSuccessTask = onSuccessTask;
        this.onErrorTask = onErrorTask;
        this.onFinishTask = onFinishTask;
        this.faceDetector = faceDetector;
        this.taskList = taskList;
    }


    /**
     * Direction ordinal 1 selects onErrorTask, ordinal 2 onSuccessTask, and any other ordinal
     * keeps onStartTask; onFinishTask is always passed as the second scheduler. For example the
     * enum's third constant (ordinal 2) is sent with onSuccessTask.
     */
    public final void runTask(ErrorDetail event, FaceDirection direction) {
        FlowScheduler onStart = this.onStartTask;
        int ordinal = direction.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                onStart = this.onSuccessTask;
            }
        } else {
            onStart = this.onErrorTask;

        }
        RequestLog taskList = this.taskList;
        ProgressHolder upload = new ProgressHolder(direction);

        // The entry is added before sending, so it is already in the log whenever a callback runs.
        taskList.entries.add(upload);
        MarkerInterface faceDetector = this.faceDetector;
        ((FaceRequestSender) faceDetector).sendRequest(direction, event, onStart, this.onFinishTask).setCallback(new TaskCallback() {

            @Override
            public final void run() {
                RequestLog taskList = TaskScheduler.this.taskList;
                FaceDirection face = direction;

                Objects.requireNonNull(taskList);
                // Every entry whose state equals this direction is updated, not only the one this
                // call added, so an earlier entry for the same direction also moves to step 2;
                // set(i, task) writes back the same object.
                for (int i = 0; i < taskList.entries.size(); i++)  {
                    ProgressHolder task = (ProgressHolder) taskList.entries.get(i);

                    if (face.equals(task.state)) {
                        task.step = 2;
                        taskList.entries.set(i, task);
                    }
                }
            }

            @Override
            public final void onError(Throwable th) {
                Objects.toString(th);
                RequestLog taskList = TaskScheduler.this.taskList;
                FaceDirection face = direction;

                Objects.requireNonNull(taskList);
                for (int i = 0; i < taskList.entries.size(); i++)  {
                    ProgressHolder task = (ProgressHolder) taskList.entries.get(i);
                    // Same matching rule as run: all entries for this direction move to step 3,
                    // and the throwable is not stored.
                    if (face.equals(task.state)) {
                        task.step = 3;
                        taskList.entries.set(i, task);
                    }
                }
            }
        });
    }
}
