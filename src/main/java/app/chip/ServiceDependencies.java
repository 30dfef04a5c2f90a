/*
 * Immutable holder that carries the logger config, a MultiTask and an EmptyMarker as one argument.
 */
package app.chip;

import app.flow.task.MultiTask;

public final class ServiceDependencies {
    public final ChipLogMarker config;
    public final MultiTask network;
    public final EmptyMarker marker;

    public ServiceDependencies(ChipLogMarker config, MultiTask network, EmptyMarker marker) {
        this.config = config;
        this.network = network;
        this.marker = marker;
    }
}
