package app.debug.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import base.HostActivity;
import components.ComponentHolder;
import viewmodels.ActivityFactoryWrapper;

/**
 * Owns the lazily created component manager and the injected flag that DebugActivityListener
 * reads.
 */
public abstract class BaseDebugActivity extends HostActivity implements ComponentHolder {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseDebugActivity() {
        // Registered in the constructor so injection happens before the activity uses any injected
        // member.
        addOnContextAvailableListener(new DebugActivityListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ActivityFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the field is volatile so that a manager published by one thread
        // is fully seen by others.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.j();
    }
}
