package app.ui2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that builds its Hilt component lazily and injects itself exactly once.
 */
public abstract class HiltBaseActivity extends e.d_2 implements ac.b_2 {
    /**
     * Guards injectIfNeeded; set before inject runs, so a reentrant call does not inject twice.
     */
    public boolean injected = false;
    /**
     * Volatile so the double-checked read in j() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public HiltBaseActivity() {
        // Injection runs once the context becomes available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels can be supplied through the component.
        return yb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object j() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Created at most once; later calls reuse the same manager and component.
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Set first so repeated context callbacks skip injection even if inject throws.
            injected = true;
            ((Injector) j()).inject((BaseActivity) this);
        }
    }
}
