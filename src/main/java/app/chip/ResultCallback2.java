/*
 * Subtype of FlowScheduler that adds no methods; SessionComponents requires it for its listener
 * and callback.
 */
package app.chip;

public interface ResultCallback2 extends FlowScheduler {
}
