/*
 * One InstanceFactory class whose kind picks what create builds. Kind 0 delegates to
 * TransportRegistrar.a with the container. Any other value, not only 1, builds an
 * AppInfoController from the container's Context, the CoreApp key, the AppInfoConsumer set and the
 * InfoPublisher provider. The two shared instances cover kinds 0 and 1.
 */
package app.transport;

import android.content.Context;

import com.google.firebase.datatransport.TransportRegistrar;

import appinfo.AppInfoConsumer;
import appinfo.AppInfoController;
import components.DependencyContainer;
import components.InstanceFactory;
import core.CoreApp;
import publishing.InfoPublisher;

public final class TransportFactory implements InstanceFactory {
    public static final TransportFactory TRANSPORT_REGISTRAR = new TransportFactory(0);
    public static final TransportFactory COMPONENT_FACTORY = new TransportFactory(1);
    public final int kind;


    @Override
    public final Object create(DependencyContainer container) {
        switch (this.kind) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                return new AppInfoController(container.get(Context.class), container.get(CoreApp.class).getKey(), container.getSet(AppInfoConsumer.class), container.getProvider(InfoPublisher.class));
        }
    }

    public TransportFactory(int i) {
        this.kind = i;
    }
}
