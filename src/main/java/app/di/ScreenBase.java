package app.di;

/**
 * Component that exposes view model factories to screens.
 */
public abstract class ScreenBase implements yb.ViewModelComponentFactory.FactoriesEntryPoint, ac.ComponentMarker {
}
