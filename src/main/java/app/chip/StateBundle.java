/*
 * Immutable triple of untyped references; callers cast each slot, and what sits in each depends on
 * the step that built it.
 */
package app.chip;

/**
 * Three collaborators of a capture step kept together, such as the detection state, the shared
 * state task and the frame layout that a reset clears.
 */
public final class StateBundle {
    public final Object first;
    public final Object second;
    public final Object third;

    public StateBundle(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
