/*
 * Abstract component type that exposes the Hilt view-model factories entry point and is marked as
 * generated.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ScreenBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
