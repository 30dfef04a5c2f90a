package ekyc2;

import androidx.compose.ui.platform.ViewConfiguration;

import composeruntime.ComposedContent;
import composeruntime.Composer;
import composeruntime.Updater;

import layout.MeasurePolicy;

import java.util.Objects;

import node.ComposeUiNode;

import unit.Density;
import unit.LayoutDirection;

/**
 * Provides the {@link ComposedContent} for a layout node.
 */
public final class ComposeLayoutHelper {

    /**
     * Sets the measure policy, density, layout direction and view configuration of a layout node.
     *
     * @param composer                  Composer
     * @param companion                 Node companion holding the property setters
     * @param measurePolicyComposer     Composer for measure policy
     * @param measurePolicy             Measure policy
     * @param densityComposer           Composer for density
     * @param density                   Density instance
     * @param layoutDirectionComposer   Composer for layout direction
     * @param layoutDirection           Layout direction instance
     * @param viewConfigurationComposer Composer for view configuration
     * @param viewConfiguration         View configuration instance
     * @param content                   Composer wrapped by the result
     * @return ComposedContent with the provided content
     */
    public static ComposedContent composeWithLayout(
            Composer composer,
            ComposeUiNode.Companion companion,
            Composer measurePolicyComposer,
            MeasurePolicy measurePolicy,
            Composer densityComposer,
            Density density,
            Composer layoutDirectionComposer,
            LayoutDirection layoutDirection,
            Composer viewConfigurationComposer,
            ViewConfiguration viewConfiguration,
            Composer content
    ) {
        // Set the node properties while reusing is disabled
        composer.disableReusing();
        // A null companion throws here, after reusing was disabled and before it is enabled again.
        Objects.requireNonNull(companion);
        // The four properties are set in a fixed order: measure policy, density, layout direction,
        // then view configuration. Each one is set through its own composer.
        Updater.set(measurePolicyComposer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
        Updater.set(densityComposer, density, ComposeUiNode.Companion.SetDensity);
        Updater.set(layoutDirectionComposer, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection);
        Updater.set(viewConfigurationComposer, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration);
        // Reusing is enabled again only after all four setters have run.
        composer.enableReusing();
        // The result wraps the content composer, not the one passed as composer.
        return new ComposedContent<>(content);
    }
}
