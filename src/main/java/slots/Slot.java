/*
 * Pairs a kind with a mutable value that callers may replace after construction.
 */
package slots;

import android.graphics.Rect;

/** A value of the face capture (kind 0: a rectangle; kind 16: the verification scores, null until they arrive). */
public final class Slot {
    public final int kind;
    public Object value;

    public Slot(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /** A rectangle slot, empty. */
    public Slot(int kind) {
        // Each slot gets its own new Rect, never a shared one.
        this(kind, new Rect());
    }
}
