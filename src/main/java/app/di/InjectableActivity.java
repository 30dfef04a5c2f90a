/*
 * The constructor registers an ActivityInjectListener, which checks and sets the public injected
 * flag and then calls component(). component() builds the ActivityComponentManager under
 * double-checked locking on componentLock, so concurrent first calls create only one manager, and
 * then returns that manager's generated component. getDefaultViewModelProviderFactory passes the
 * superclass factory to yb.ViewModelFactorySupport.forActivity.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import compat.HostActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base of MainActivity: creates its component lazily and injects it once a context is available.
 */
public abstract class InjectableActivity extends HostActivity implements ac.ComponentProvider {

    /**
     * Volatile, so the unlocked null check in component() sees a manager that is fully
     * constructed.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yb.ViewModelFactorySupport.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, because another thread may have created the
                // manager between the first check and acquiring the lock.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
