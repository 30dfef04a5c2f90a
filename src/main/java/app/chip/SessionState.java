/*
 * Holds the shared parts of a verification session: the API key group, two schedulers, a retry
 * policy, an event bus and a task cache. resolveState returns the verification listener from the
 * API config, or a new DefaultVerificationListener of kind 2 when none is set.
 */
package app.chip;

import keys.KeyGroup;
import app.flow.task.MultiTask;

final public class SessionState {
    public EventBus stateStore;
    public KeyGroup apiConfig;
    public MultiTask keyCache;
    public FlowScheduler secondaryListener;
    public FlowScheduler primaryListener;
    public RetryPolicy retryPolicy;

    public SessionState(KeyGroup apiConfig, BaseScheduler primaryListener, BaseScheduler secondaryListener, CardResponseMapper retryPolicy, EventBus stateStore, MultiTask keyCache) {
        this.apiConfig = apiConfig;
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
        this.retryPolicy = retryPolicy;
        this.stateStore = stateStore;
        this.keyCache = keyCache;
    }

    public static VerificationListener2 resolveState(SessionState state) {
        VerificationListener2 listener = (VerificationListener2)state.apiConfig.verificationListener;
        // While the config's listener stays null, each call builds a fresh default instead of
        // reusing one.
        return listener == null ? new DefaultVerificationListener(2) : listener;
    }
}
