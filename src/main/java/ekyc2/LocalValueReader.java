package ekyc2;

import androidx.compose.ui.platform.v0_2;

import composeruntime.Composer;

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
        Object contextField = composer.consume(v0_2.e_4);
        return contextField;
    }
}
