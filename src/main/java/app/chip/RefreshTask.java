/*
 * Defers a fragment launch. run() calls the launcher with the activity and fragment manager
 * captured at construction, so the launch happens when the runnable executes, not when it is
 * created.
 */
package app.chip;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;


public final class RefreshTask implements Runnable {
    public final AppCompatActivity callback;
    public final FragmentLauncher task;
    public final FragmentManager fragmentManager;

    public RefreshTask(FragmentLauncher task, AppCompatActivity callback, FragmentManager fragmentManager) {
        this.task = task;
        this.callback = callback;
        this.fragmentManager = fragmentManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        task.launch(this.callback, this.fragmentManager);
    }
}
