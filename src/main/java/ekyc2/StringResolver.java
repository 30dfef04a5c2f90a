package ekyc2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Resolves strings in a composable generated context.
 */
public final class StringResolver {

    /**
     * Closes the open groups and resolves the string resource id to string content.
     *
     * @param composer   The composer whose open groups are closed.
     * @param stringRes  The string resource id.
     * @param recomposer The composer used to resolve the string.
     * @return The resolved string content.
     */
    public static String resolveString(
            Composer composer, int stringRes, Composer recomposer) {
        // Four replaceable groups and one node are closed in this order before the string is
        // resolved. The order must match what the caller opened.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // The string is resolved through recomposer, not composer.
        return StringResources_androidKt.stringResource(stringRes, recomposer, 0);
    }
}
