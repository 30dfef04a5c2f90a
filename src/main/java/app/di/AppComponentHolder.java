package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Application component contract: builds retained components and injects the App instance.
 */
public abstract class AppComponentHolder implements
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ac.ComponentMarker,
        AppComponent {
}
