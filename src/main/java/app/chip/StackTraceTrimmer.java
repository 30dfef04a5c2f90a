/*
 * Shortens stack traces in one of two ways, chosen by mode. Mode 2 keeps limit frames split
 * between the two ends of the trace. Every other mode collapses a run of frames that repeats back
 * to back, keeping at most limit copies of it. The one-argument constructor sets limit to 1 only
 * for mode 1 and leaves it 0 otherwise. The two-argument constructor always stores the given
 * limit.
 */
package app.chip;

import java.util.HashMap;
import java.util.Map;

import stacktrace.StackTraceFilter;

public class StackTraceTrimmer implements StackTraceFilter {

    public final int mode;

    public int limit;

    /**
     * A limit of 0 acts like 1 in the collapsing path, keeping only the first copy of a run. In
     * mode 2, it leaves no frames from a non-empty trace.
     */
    public StackTraceTrimmer(int mode){

        this.mode = mode;

        if (mode != 1) {
            return;
        }

        this.limit = 1;
    }

    public StackTraceTrimmer(int limit, int mode) {

        this.mode = mode;

        // Both branches store limit, so mode 3 is not treated differently here.
        if (mode != 3) {
            this.limit = limit;
            return;
        }

        this.limit = limit;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] source) {

        StackTraceElement[] dest;

        switch (mode) {

            default:
                // Collapses repeated runs of frames, keeping at most `limit` consecutive copies of each run.
                Map<StackTraceElement, Integer> traceElementPositionMap = new HashMap();
                // dest is sized for the case where every frame is kept and is trimmed to
                // targetIndex at the end.
                dest = new StackTraceElement[source.length];
                int targetIndex = 0;
                // Counts copies of the current run already in dest, starting at 1 because the
                // first copy was kept as ordinary frames. A repeat is copied only while copyLength
                // < limit.
                int copyLength = 1;

                for (int sourceIndex = 0; sourceIndex < source.length; ++sourceIndex) {

                    StackTraceElement element = source[sourceIndex];

                    int elementIndex = sourceIndex;

                    boolean duplication = false;

                    Integer lastSeenPosition = traceElementPositionMap.get(element);

                    if (lastSeenPosition != null) {

                        int last = lastSeenPosition.intValue();
                        // The window is the distance back to this frame's last position. For
                        // example, source A,B,A,B,A,B,C with limit 1 gives windows of 2 at index 2
                        // and index 4, and collapses to A,B,C.
                        int windowSize = sourceIndex - last;

                        // A repeat is tested only when a whole window fits before the end. For
                        // example, at index 5 of 7 with a window of 3, 5 + 3 > 7, so the frame is
                        // kept as ordinary.
                        if (sourceIndex + windowSize <= source.length) {

                            duplication = true;

                            for (int memberIndex = 0; memberIndex < windowSize; ++memberIndex) {
                                StackTraceElement left = source[last + memberIndex];
                                StackTraceElement right = source[sourceIndex + memberIndex];
                                if (!left.equals(right)) {
                                    duplication = false;
                                    break;
                                }
                            }

                            if(duplication){



                                int spliteLength = (sourceIndex - lastSeenPosition.intValue());
                                // With limit 2, the example A,B,A,B,A,B,C keeps one extra copy and
                                // becomes A,B,A,B,C.
                                if (copyLength < this.limit) {
                                    System.arraycopy(source, sourceIndex, dest, targetIndex, spliteLength);
                                    targetIndex += spliteLength;
                                    ++copyLength;
                                }

                                // Skips the rest of the matched window. The loop's ++ takes the
                                // last step, so the next pass starts just after the window.
                                sourceIndex += spliteLength - 1;

                            }
                        }
                    }
                    if (!(duplication)) {
                        // Any frame outside a repeat resets the count, so a later run gets its own
                        // limit copies.
                        copyLength = 1;
                        dest[(targetIndex++)] = source[sourceIndex];
                    }
                    // Stores the index where this frame was read, before any skip, so the next
                    // match measures its window from the latest occurrence.
                    traceElementPositionMap.put(element, elementIndex);
                }

                StackTraceElement[] result = new StackTraceElement[targetIndex];
                System.arraycopy(dest, 0, result, 0, targetIndex);
                dest = result;
                // Returns the source array itself, not a copy, when no frame was dropped.
                return ((dest.length < source.length) ? dest : source);


            case 2:
                // Keeps the first and last frames when the trace is longer than the limit.
                StackTraceElement[] elements = source;

                // headerSize is the total number of frames kept, split between head and tail.
                int headerSize = this.limit;

                int footerSize;
                // A trace no longer than limit is returned unchanged, as the same array.
                if (source.length > headerSize) {
                    StackTraceElement[] newStackTrace = new StackTraceElement[headerSize];
                    // An odd limit gives the extra frame to the head. For example, limit 5 on a
                    // 20-frame trace keeps frames 0 to 2 and 18 to 19.
                    footerSize = headerSize / 2;
                    int headSize = headerSize - footerSize;
                    System.arraycopy(source, 0, newStackTrace, 0, headSize);

                    System.arraycopy(source, source.length - footerSize, newStackTrace, headSize, footerSize);
                    elements = newStackTrace;
                }

                return elements;

        }

    }
}
