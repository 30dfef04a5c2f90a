/*
 * Keeps one process-wide record of which API paths were requested on the current page, which paths
 * are ignored, a pause flag and a last-access time. The instance methods and the static helpers
 * all lock the single INSTANCE, so updates from callback threads and from the main thread happen
 * one at a time. A path counts as requested until clear or resetAccessedUrls forgets it. clear
 * also lifts the pause, and clearSession additionally sets the access time to zero.
 */
package jp.co.jaldevik.my.common;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Request bookkeeping of the login session: the API paths already requested on the current page
 * (requested once per page), paths ignored while a load sequence is paused, whether loading is
 * paused, and the time of the last access.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private final Set<String> accessedPaths = new HashSet<>();
    private final Set<String> ignoredPaths = new HashSet<>();
    private boolean paused;
    private long lastAccessTime;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Records a request of the path; false when it was already requested on this page. */
    public synchronized boolean markAccessed(String path) {
        // HashSet.add returns false for a duplicate. A second call with the same path on one page
        // therefore reports false until the path is cleared.
        return accessedPaths.add(path);
    }

    public synchronized boolean isIgnored(String path) {
        return ignoredPaths.contains(path);
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized long getLastAccessTime() {
        return lastAccessTime;
    }

    /** Forgets that these paths were requested, so they are requested again. */
    public static void clear(Collection<String> paths) {
        // Locking INSTANCE uses the same monitor as the synchronized instance methods, so these
        // static edits cannot interleave with them.
        synchronized (INSTANCE) {
            INSTANCE.accessedPaths.removeAll(paths);
            INSTANCE.ignoredPaths.removeAll(paths);
        }
    }

    public static void clearAccessedUrls(Collection<String> paths) {
        clear(paths);
    }

    /** Paths whose answers are dropped while the current load sequence is paused. */
    public static void setIgnoredPaths(Collection<String> paths) {
        synchronized (INSTANCE) {
            // This replaces the set rather than extending it: the previous ignored paths are
            // dropped.
            INSTANCE.ignoredPaths.clear();
            INSTANCE.ignoredPaths.addAll(paths);
        }
    }

    public synchronized void resetAccessedUrls() {
        accessedPaths.clear();
        ignoredPaths.clear();
    }

    public synchronized void clear() {
        resetAccessedUrls();
        paused = false;
    }

    public synchronized void clearSession() {
        clear();
        lastAccessTime = 0;
    }

    public synchronized void reset() {
        clear();
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void interrupt() {
        pause();
    }

    public synchronized void pauseTimeout() {
        pause();
    }

    public synchronized void resetTimeout() {
        paused = false;
        lastAccessTime = System.currentTimeMillis();
    }

    public synchronized void saveState() {
        lastAccessTime = System.currentTimeMillis();
    }

    public synchronized void updateLastAccessTime() {
        lastAccessTime = System.currentTimeMillis();
    }
}
