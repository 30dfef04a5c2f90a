/*
 * Immutable bundle of seven collaborators. The constructor requires the concrete
 * CardResponseMapperImpl and ResultCallback2 types but stores them in wider CardResponseMapper and
 * FlowScheduler fields. Readers therefore see only those wider types.
 */
package app.chip;

import app.dispatch.TaskDispatcher;
import app.flow.task.MultiTask;
import app.keys.KeyGroup;

public final class SessionComponents {
    public final ChipLogMarker config;
    public final KeyGroup store;
    public final TaskDispatcher repository;
    public final MultiTask network;
    public final CardResponseMapper analytics;
    public final FlowScheduler listener;
    public final FlowScheduler callback;

    public SessionComponents(ChipLogMarker config, KeyGroup store, TaskDispatcher repository, MultiTask network, CardResponseMapperImpl analytics, ResultCallback2 listener, ResultCallback2 callback) {
        this.config = config;
        this.store = store;
        this.repository = repository;
        this.network = network;
        this.analytics = analytics;
        this.listener = listener;
        this.callback = callback;
    }
}
