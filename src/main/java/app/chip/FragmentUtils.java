/*
 * Each helper resolves the fragment's activity, and where needed its parent fragment manager, at
 * call time, then runs the callback on the main thread. The work is silently skipped when the
 * activity is missing or the fragment is not added. The callback receives the captured objects
 * even if the fragment detaches before it runs.
 */
package app.chip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Runs fragment work on the UI thread, dropping it when the fragment is detached.
 */
public final class FragmentUtils {
  private FragmentUtils() {
  }

  /**
   * Activity.runOnUiThread runs the task at once when the caller is already on the UI thread;
   * otherwise it queues the task.
   */
  public static void runOnUiThread(Fragment fragment, ActivityCallback task) {
    final FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }

    activity.runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        task.onActivityReady(activity);
      }
    });
  }

  public static void runWithFragmentManager(Fragment fragment, FragmentLauncher action) {
    final FragmentActivity activity = fragment.getActivity();
    // isAdded is checked first because getParentFragmentManager throws IllegalStateException on a
    // detached fragment.
    final FragmentManager fragManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;

    if (fragManager != null && activity != null) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public final void run() {
          action.launch(activity, fragManager);
        }
      });
    }
  }

  public static void postDelayedWithFragmentManager(Fragment fragment, FragmentLauncher action) {
    final FragmentActivity activity = fragment.getActivity();
    final FragmentManager fragManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;

    if (fragManager != null && activity != null) {
      // The launch is always deferred by a fixed 50 ms on the activity's main looper.
      new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          action.launch(activity, fragManager);
        }
      }, 50);
    }
  }

  /**
   * Only the activity is checked, so the task is posted even for a fragment that is not added.
   */
  public static void postDelayed2(Fragment fragment, Runnable task, int delayMillis) {
    Context context = fragment.getActivity();
    if (context == null) {
      return;
    }

    Looper mainLooper = context.getMainLooper();

    (new Handler(mainLooper)).postDelayed(task, delayMillis);
  }
}
