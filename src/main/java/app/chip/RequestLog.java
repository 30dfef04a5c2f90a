/*
 * Tracks upload entries in a list guarded by the instance's lock: started adds an entry, mark
 * updates entries of a side, and allSent and anyFailed scan the list.
 */
package app.chip;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload progress of the captured sides: one entry per started upload, step 1 sending, 2 sent,
 * 3 failed. The capture waits for all entries before asking for the verification result.
 */
public final class RequestLog {
    /** Log shared by the document screens. */
    public static RequestLog shared;

    public List<ProgressHolder> entries = new ArrayList<>();

    public synchronized void started(FaceDirection side) {
        entries.add(new ProgressHolder(side));
    }

    /** Sets the step of every entry of the side. */
    public synchronized void mark(FaceDirection side, int step) {
        // Every entry whose state equals the side gets the step, so repeated uploads of one side
        // always share a step; a null side throws.
        for (ProgressHolder entry : entries) {
            if (side.equals(entry.state)) {
                entry.step = step;
            }
        }
    }

    /**
     * With no entries this returns true; a failed entry (step 3) makes it false while anyFailed
     * turns true.
     */
    public synchronized boolean allSent() {
        for (ProgressHolder entry : entries) {
            if (entry.step != 2) {
                return false;
            }
        }
        return true;
    }

    public synchronized boolean anyFailed() {
        for (ProgressHolder entry : entries) {
            if (entry.step == 3) {
                return true;
            }
        }
        return false;
    }

    public synchronized void clear() {
        // The list is replaced, not emptied, so a reference to the old list taken from the public
        // field keeps its entries.
        entries = new ArrayList<>();
    }
}
