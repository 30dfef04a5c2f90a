/*
 * Sets up Hilt injection for an activity. The constructor registers a listener that calls
 * injectIfNeeded, which casts the lazily built component to Injector and injects this activity,
 * cast to BaseActivity, so subclasses must be BaseActivity. generatedComponent builds the
 * ActivityComponentManager on first use, guarded by componentLock.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Set to true before inject runs, so a repeated or reentrant call skips injection. It stays
     * true even if inject throws.
     */
    public boolean injected = false;
    /**
     * Volatile so the double-checked read in generatedComponent() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public HiltBaseActivity() {
        // Injection runs once the context becomes available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).inject((BaseActivity) this);
        }
    }
}
