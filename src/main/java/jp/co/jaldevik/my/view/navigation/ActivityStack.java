/*
 * Keeps a process-wide list of weakly held activities as the screen history, and sets the enter
 * and exit animation for each navigation move. Every public alias leads to one of four moves.
 * Forward records the activity and slides it in from the left. Back and close remove it from the
 * list, each with its own exit animation. Clear empties the whole list. The list is guarded by the
 * instance lock, and size and record prune it first, so destroyed or collected screens never
 * count. overridePendingTransition only takes effect right after the startActivity or finish call
 * of the move.
 */
package jp.co.jaldevik.my.view.navigation;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen history of the app and the transition animation of each move: going forward to a screen,
 * going back from it, closing a modal screen, and going back to a start screen.
 */
public class ActivityStack {
    /**
     * There is a single shared instance, created eagerly when the class loads, so getInstance
     * needs no locking.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Weak references let the platform reclaim destroyed activities. Entries whose referent is
     * gone are removed lazily by prune and forget.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** Number of screens on the history. */
    public synchronized int size() {
        // Pruning before counting keeps destroyed or collected screens out of the result. For
        // example, three entries of which one activity was destroyed give 2.
        prune();
        return activities.size();
    }

    /**
     * This method is not synchronized itself. Its callers, size and record, already hold the
     * instance lock, so it must only be called from inside a synchronized method.
     */
    private void prune() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            // The isDestroyed check catches activities that are destroyed but not yet collected,
            // which a null check alone would keep.
            if (activity == null || activity.isDestroyed()) {
                it.remove();
            }
        }
    }

    private synchronized void record(Activity activity) {
        prune();
        // Entries are compared by identity, so the same activity reported twice, for example
        // through push and then forward, stays a single entry.
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Removes every entry for this activity and any cleared reference on the way. It does not
     * check isDestroyed; the next size or record call prunes those entries.
     */
    private synchronized void forget(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity recorded = it.next().get();
            if (recorded == null || recorded == activity) {
                it.remove();
            }
        }
    }

    /** A screen was opened on top of the activity: it stays on the history. */
    public void applyTransition(Activity activity) {
        // The activity is recorded first and animated second. This animation pair slides the new
        // screen in from the left while the old one fades out.
        record(activity);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /** The activity finished and its screen went back. */
    public void applyBackTransition(Activity activity) {
        // Once the activity is forgotten, a later size no longer counts it, even before the
        // platform destroys it.
        forget(activity);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    /** The activity, a modal screen, closed. */
    public void applyCloseTransition(Activity activity) {
        // An enter animation of 0 means none, so the screen underneath appears without motion
        // while the modal fades out.
        forget(activity);
        activity.overridePendingTransition(0, android.R.anim.fade_out);
    }

    /** Back to a start screen: the history is emptied. */
    public synchronized void clear(Activity activity) {
        // Drops every entry, including the given activity, which is not recorded again. It counts
        // again only after a forward move is applied to it.
        activities.clear();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Every alias from here down only delegates to one of applyTransition, applyBackTransition,
     * applyCloseTransition or clear, so changes in behaviour belong in those four. Names such as
     * replace, suspend and finishOthers still only record and animate forward; they finish no
     * activity.
     */
    public void push(Activity activity) {
        applyTransition(activity);
    }

    public void add(Activity activity) {
        applyTransition(activity);
    }

    public void pushActivity(Activity activity) {
        applyTransition(activity);
    }

    public void addActivity(Activity activity) {
        applyTransition(activity);
    }

    public void forward(Activity activity) {
        applyTransition(activity);
    }

    public void onForward(Activity activity) {
        applyTransition(activity);
    }

    public void onStartActivity(Activity activity) {
        applyTransition(activity);
    }

    public void onActivityStarted(Activity activity) {
        applyTransition(activity);
    }

    public void replace(Activity activity) {
        applyTransition(activity);
    }

    public void suspend(Activity activity) {
        applyTransition(activity);
    }

    public void finishOthers(Activity activity) {
        applyTransition(activity);
    }

    public void onMoveToTop(Activity activity) {
        applyTransition(activity);
    }

    /**
     * The back aliases forget the activity and play the fade-in, slide-out-right pair.
     */
    public void pop(Activity activity) {
        applyBackTransition(activity);
    }

    public void popActivity(Activity activity) {
        applyBackTransition(activity);
    }

    public void remove(Activity activity) {
        applyBackTransition(activity);
    }

    public void removeActivity(Activity activity) {
        applyBackTransition(activity);
    }

    public void back(Activity activity) {
        applyBackTransition(activity);
    }

    public void onBack(Activity activity) {
        applyBackTransition(activity);
    }

    public void applyBackAnimation(Activity activity) {
        applyBackTransition(activity);
    }

    public void onActivityFinished(Activity activity) {
        applyBackTransition(activity);
    }

    public void onFinishActivity(Activity activity) {
        applyBackTransition(activity);
    }

    public void finishActivity(Activity activity) {
        applyBackTransition(activity);
    }

    public void onActivityReturned(Activity activity) {
        applyBackTransition(activity);
    }

    /**
     * The close aliases forget the activity and play only the fade-out exit, with no enter
     * animation.
     */
    public void close(Activity activity) {
        applyCloseTransition(activity);
    }

    public void onClose(Activity activity) {
        applyCloseTransition(activity);
    }

    public void onCloseModal(Activity activity) {
        applyCloseTransition(activity);
    }

    public void popModal(Activity activity) {
        applyCloseTransition(activity);
    }

    public void removeToModal(Activity activity) {
        applyCloseTransition(activity);
    }

    public void applyCloseAnimation(Activity activity) {
        applyCloseTransition(activity);
    }

    /**
     * popToTop, popToResult, resetTo, reset and clearToActivity all empty the whole history rather
     * than trimming it down to the given screen.
     */
    public void popToTop(Activity activity) {
        clear(activity);
    }

    public void popToResult(Activity activity) {
        clear(activity);
    }

    public void resetTo(Activity activity) {
        clear(activity);
    }

    public void reset(Activity activity) {
        clear(activity);
    }

    public void clearToActivity(Activity activity) {
        clear(activity);
    }

    /**
     * animateModalOpen uses the same forward slide as every other opening; modal screens only
     * differ when they close.
     */
    public void animateForward(Activity activity) {
        applyTransition(activity);
    }

    public void animateModalOpen(Activity activity) {
        applyTransition(activity);
    }

    public void onOpen(Activity activity) {
        applyTransition(activity);
    }

    public void onScreenOpened(Activity activity) {
        applyTransition(activity);
    }

    public void onWebViewOpened(Activity activity) {
        applyTransition(activity);
    }

    public void startFlow(Activity activity) {
        applyTransition(activity);
    }

    public void resumeFlow(Activity activity) {
        applyTransition(activity);
    }

    public void animateBack(Activity activity) {
        applyBackTransition(activity);
    }

    public void onReturned(Activity activity) {
        applyBackTransition(activity);
    }

    public void animateClose(Activity activity) {
        applyCloseTransition(activity);
    }

    public void onClosed(Activity activity) {
        applyCloseTransition(activity);
    }

    public void endFlow(Activity activity) {
        applyCloseTransition(activity);
    }
}
