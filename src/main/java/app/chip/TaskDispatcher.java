/*
 * Runnable whose constructor fixes a kind code and a target, and run switches on that code to act
 * on the target. Kinds 0 and 1 execute a fragment's pending task. Kinds 2 and 3 post a
 * PresenterAction to a chip screen presenter's scheduler. Kind 8 runs a wrapped Runnable at
 * default priority, and kind 12 drains a ReferenceQueue of Realm NativeObjectReference entries
 * until interrupted. The other kinds call into their targets, logging a timeout warning, a
 * force-release warning or a background message.
 */
package app.chip;

import android.os.Bundle;
import android.util.Log;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.HeChipReadScreen;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.HeChipRetryScreen;

import io.realm.internal.NativeObjectReference;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;

/**
 * Runnable that performs one of several tasks, chosen by the constructor that created it.
 */
public class TaskDispatcher implements Runnable {
    /**
     * Each constructor sets a fixed code from 0 to 5 or 7 to 12, and run uses it to pick the
     * branch and the cast applied to target.
     */
    public final int kind;
    public final Object target;

    /**
     * Kind 9: run reads the event's tracker, timestamp and elapsed time from this target.
     */
    public TaskDispatcher(c8.i6_2 task) {
        kind = 9;
        this.target = task;
    }

    @Override
    public void run() {
        int currentKind = kind;
        // Only kind 9 reads this flag; it turns false when the engagement setting check fails.
        boolean logEngagement = true;
        switch (currentKind) {
            case 0:
                ((DocumentVerificationFragment3) this.target).pendingTask.execute();
                return;
            case 1:
                ((DocumentVerificationFragment) this.target).pendingTask.execute();
                return;
            case 2:
                {
                    ChipScreenPresenter presenter = ((HeChipReadScreen) this.target).presenter;
                    ResultCallback2 scheduler = presenter.scheduler;
                    PresenterAction action = new PresenterAction(presenter, 1);
                    ((ThreadScheduler) scheduler).post(action);
                    return;
                }
            case 3:
                {
                    ChipScreenPresenter presenter = ((HeChipRetryScreen) this.target).presenter;
                    ResultCallback2 scheduler = presenter.scheduler;
                    PresenterAction action = new PresenterAction(presenter, 1);
                    ((ThreadScheduler) scheduler).post(action);
                    return;
                }
            case 4:
                // The target receives an IOException with message TIMEOUT, and a true result logs
                // a warning under the Rpc tag.
                if (((m8.j_2) this.target).a(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 5:
                ((com.google.android.gms.common.api.internal.h_2) this.target).i();
                return;
            case 7:
                {
                    i7.b0_2 callbacks = ((i7.c0_2) this.target).g;
                    g7.b_2 result = new g7.b_2(4);
                    ((i7.r_2) callbacks).b(result);
                    return;
                }
            case 8:
                // Sets this thread to priority 0, Process.THREAD_PRIORITY_DEFAULT, before running
                // the wrapped task on it.
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            case 9:
                {
                    c8.i6_2 event = (c8.i6_2) this.target;
                    p4.cd_2 tracker = event.f;
                    long timestamp = event.d;
                    long elapsedRealtime = event.e;
                    ((c8.l6_2) tracker.f).j();
                    ((c8.l6_2) tracker.f).a.c().m.c("Application going to the background");
                    if (((c8.l6_2) tracker.f).a.g.u(null, c8.g3_2.t0)) {
                        ((c8.l6_2) tracker.f).a.q().v.b(true);
                    }
                    Bundle bundle = new Bundle();
                    if (!((c8.l6_2) tracker.f).a.g.z()) {
                        ((c8.l6_2) tracker.f).e.c.c();
                        if (((c8.l6_2) tracker.f).a.g.u(null, c8.g3_2.k0)) {
                            c8.j6_2 engagement = ((c8.l6_2) tracker.f).e;
                            long previous = engagement.b;
                            // Stores the new elapsed time and puts the gap since the stored one
                            // under "_et", e.g. a stored 1000 and a current 4000 give 3000.
                            engagement.b = elapsedRealtime;
                            bundle.putLong("_et", elapsedRealtime - previous);
                            c8.u5_2.t(((c8.l6_2) tracker.f).a.y().r(true), bundle, true);
                        } else {
                            // When the check fails, no "_et" value is added and false is passed as
                            // the second argument below.
                            logEngagement = false;
                        }
                        ((c8.l6_2) tracker.f).e.a(false, logEngagement, elapsedRealtime);
                    }
                    ((c8.l6_2) tracker.f).a.s().D("auto", "_ab", timestamp, bundle);
                    return;
                }
            case 10:
                {
                    g8.a_2 wakeLock = (g8.a_2) this.target;
                    // The check, the release and the reset all run under the target's lock, so
                    // they cannot interleave with other holders of that lock.
                    synchronized (wakeLock.a) {
                        if (wakeLock.b()) {
                            Log.e("WakeLock", String.valueOf(wakeLock.k).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                            wakeLock.d();
                            // A second check handles the case where the first release leaves it
                            // still held.
                            if (wakeLock.b()) {
                                wakeLock.c = 1;
                                wakeLock.e(0);
                            }
                        }
                        return;
                    }
                }
            case 11:
                // The listener is read and called while holding the target's lock, and when it is
                // null nothing runs.
                synchronized (((m8.q_2) this.target).f) {
                    Object listener = ((m8.q_2) this.target).g;
                    if ((m8.c_2) listener != null) {
                        ((m8.c_2) listener).e();
                    }
                    return;
                }
            default:
                // remove blocks until a reference is queued, and each one is handled in turn; the
                // loop ends only through interruption.
                try {
                    while (true) {
                        NativeObjectReference nativeRef = (NativeObjectReference) ((ReferenceQueue) this.target).remove();
                        nativeRef.a();
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that InterruptedException clears, then logs
                    // through RealmLog and returns.
                    Thread.currentThread().interrupt();
                    RealmLog.a(7, null,
                            "The FinalizerRunnable thread has been interrupted. Native resources cannot be freed anymore");
                    return;
                }
        }
    }

    public TaskDispatcher(com.google.android.gms.common.api.internal.h_2 apiTask) {
        kind = 5;
        target = apiTask;
    }

    public TaskDispatcher(g8.a_2 wakeLock) {
        kind = 10;
        this.target = wakeLock;
    }

    public TaskDispatcher(i7.c0_2 connectionTask) {
        kind = 7;
        target = connectionTask;
    }

    /**
     * Kind 8: run calls this Runnable after resetting the thread priority.
     */
    public TaskDispatcher(Runnable runnable) {
        kind = 8;
        this.target = runnable;
    }

    public TaskDispatcher(m8.j_2 rpc) {
        kind = 4;
        this.target = rpc;
    }

    public TaskDispatcher(m8.q_2 completion) {
        kind = 11;
        target = completion;
    }

    public TaskDispatcher(HeChipRetryScreen screen) {
        kind = 3;
        target = screen;
    }

    public TaskDispatcher(HeChipReadScreen screen) {
        kind = 2;
        target = screen;
    }

    public TaskDispatcher(DocumentVerificationFragment3 fragment) {
        kind = 0;
        target = fragment;
    }

    public TaskDispatcher(DocumentVerificationFragment fragment) {
        kind = 1;
        target = fragment;
    }

    /**
     * Kind 12 has no case in run, so it takes the default branch that drains the queue.
     */
    public TaskDispatcher(ReferenceQueue referenceQueue) {
        kind = 12;
        this.target = referenceQueue;
    }
}
