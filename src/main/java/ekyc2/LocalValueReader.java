package ekyc2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;

/**
 * Reads a value from a composable composition local.
 */
public final class LocalValueReader {

    /**
     * Read a value from a composable composition local.
     *
     * @param composer Composer object
     * @param keyParam Integer key for grouping
     * @return The value read from the composition local
     */
    public static Object readLocal(Composer composer, int keyParam) {
        // The group opened here is still open on return. The caller must end it.
        composer.startReplaceableGroup(keyParam);
        // Reads the current value of that composition local at this point in the composition.
        Object contextField = composer.consume(CompositionLocalsKt.getLocalDensity());
        return contextField;
    }
}
