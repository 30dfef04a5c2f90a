/*
 * Implements FlowScheduler with a Handler bound to the looper of the thread that calls start,
 * which the constructor does. post and postDelayed wrap each Action in a Runnable. stop only drops
 * the handler, so runnables already queued still run. A later post recreates a handler on the
 * posting thread's looper, so the constructing and posting threads must have a Looper.
 */
package app.chip;

import android.os.Handler;
import android.os.Looper;


public final class MainThreadDispatcher implements FlowScheduler {
  public Handler handler;

  public MainThreadDispatcher() {
    this.start();
  }
  @Override
  public final void postDelayed(Action action, long delayMillis) {
    if (this.handler == null) {
      this.start();
    }
    this.handler.postDelayed(new DelayedRunnable(action), delayMillis);
  }

  @Override
  public final void post(Action action) {
    if (this.handler == null) {
      this.start();
    }
    this.handler.post(new PostRunnable(action));
  }


  /**
   * Queued callbacks are not removed here.
   */
  @Override
  public final void stop() {
    this.handler = null;
  }

  @Override
  public final void start() {
    // Looper.myLooper() is the current thread's looper, not necessarily the main one.
    this.handler = new Handler(Looper.myLooper());
  }

  public static final class PostRunnable implements Runnable {
    public final Action task;

    public PostRunnable(Action task) {
      this.task = task;
    }

    @Override
    public final void run() {
      this.task.run();
    }
  }

  public static final class DelayedRunnable implements Runnable {
    public final Action task;

    public DelayedRunnable(Action task) {
      this.task = task;
    }

    @Override
    public final void run() {
      this.task.run();
    }
  }
}
