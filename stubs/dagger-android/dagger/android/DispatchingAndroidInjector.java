// Stand-in for dagger-android's dagger.android.DispatchingAndroidInjector.
package dagger.android;

import java.util.Map;

/**
 * Injects an instance with the injector bound to its exact class.
 */
public final class DispatchingAndroidInjector<T> implements AndroidInjector<T> {
    private final Map<Class<?>, AndroidInjector<?>> injectors;

    public DispatchingAndroidInjector(Map<Class<?>, AndroidInjector<?>> injectors) {
        this.injectors = injectors;
    }

    /** Returns false when no injector is bound to the instance's class. */
    @SuppressWarnings("unchecked")
    public boolean maybeInject(T instance) {
        // A stored injector per class here; dagger-android makes one per instance from a bound
        // factory.
        AndroidInjector<T> injector = (AndroidInjector<T>) injectors.get(instance.getClass());
        if (injector == null) {
            return false;
        }
        injector.inject(instance);
        return true;
    }

    @Override
    public void inject(T instance) {
        if (!maybeInject(instance)) {
            throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getName());
        }
    }
}
