/*
 * Tracks upload entries so that the newest unfinished upload of a kind can be closed and all
 * uploads checked as done; both methods synchronize on the instance.
 */
package app.chip;

import java.util.ArrayList;

/** The uploads of a session, added when they start. */
public final class PendingUploads {
    public final ArrayList<UploadEntry> entries = new ArrayList<>();

    /** Marks the newest upload of the kind finished. */
    public synchronized void finished(ImageKind kind, boolean failed) {
        // Searches newest first: with two running uploads of one kind, the later one is marked,
        // and with none running, nothing changes.
        for (int i = entries.size() - 1; i >= 0; i--) {
            UploadEntry entry = entries.get(i);
            if (entry.kind == kind && !entry.finished) {
                entry.finished = true;
                entry.failed = failed;
                return;
            }
        }
    }

    /** @throws IllegalStateException while an upload still runs */
    public synchronized void checkAllFinished() {
        // An empty list passes, since it has no unfinished entry.
        for (UploadEntry entry : entries) {
            if (!entry.finished) {
                throw new IllegalStateException("upload running: " + entry.kind);
            }
        }
    }
}
