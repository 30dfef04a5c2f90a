/*
 * Schedules a TaskCallback through a FlowScheduler: the first process call runs it with no delay,
 * and later calls wait timeoutMillis first. The TaskListener is built on the first call and kept,
 * so later calls reuse the first callback and ignore the one passed in. The listener forwards run
 * and onError onto the dispatcher.
 */
package app.chip;

public final class DelayedTask extends AbstractRequest {
    public RetryTarget context;
    public FlowScheduler dispatcher;
    public TaskListener task;

    public DelayedTask(RetryTarget context1, FlowScheduler h1, int i, long l, ErrorCallback c1)
    {
        context = context1;
        dispatcher = h1;
        // attempts, timeoutMillis and config are not declared in this class; they come from the
        // AbstractRequest hierarchy.
        attempts = i;
        timeoutMillis = l;
        config = c1;
    }

    @Override
    public final void process(TaskCallback task1)
    {
        if (task == null)
        {
            task = new TaskListener(context, task1, dispatcher, timeoutMillis);
        }
        TaskListener task2 = task;
        // Example: with timeoutMillis 3000, the first call posts at 0 ms and each later call posts
        // 3000 ms out.
        if (task2.firstRun)
        {
            task2.dispatcher.postDelayed(new ActionCallback(task2), 0L);
            task2.firstRun = false;
            return;
        } else
        {
            task2.dispatcher.postDelayed(new ActionCallback(task2), task2.delayMillis);
            return;
        }
    }

    public static final class TaskListener implements TaskCallback
    {
        public final RetryTarget context;
        public boolean firstRun;
        public final FlowScheduler dispatcher;
        public final long delayMillis;
        public final TaskCallback listener;

        @Override
        public final void onError(final Throwable error)
        {
            dispatcher.post(new Action() {
                @Override
                public final void run()
                {
                    TaskListener.this.listener.onError(error);
                }

            });
        }

        @Override
        public final void run()
        {
            dispatcher.post(new Action() {

                @Override
                public final void run()
                {
                    // A null listener makes run do nothing.
                    if (listener != null)
                    {
                        listener.run();
                    }
                }

            });
        }

        public TaskListener(RetryTarget context1, TaskCallback task1, FlowScheduler h1, long l)
        {
            firstRun = true;
            context = context1;
            listener = task1;
            dispatcher = h1;
            delayMillis = l;
        }
    }

}
