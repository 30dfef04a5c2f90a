/*
 * Contract that takes an array of stack frames and returns a filtered array of frames.
 */
package stacktrace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTraceElements);
}
