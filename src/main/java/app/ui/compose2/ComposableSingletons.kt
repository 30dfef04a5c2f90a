/*
 * Holds one shared composable lambda that renders VelneMexRoute, but skips its work when the
 * changed flags match and the composer is skipping.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons {
    @Suppress("UNCHECKED_CAST")
    val content: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985533773,
        tracked = false,
        block = { composer: Composer, changed: Int ->
            // Skip recomposition when the inputs are unchanged
            if ((changed and 11 xor 2) == 0 && composer.skipping) {
                // With changed = 2, (2 and 11) xor 2 gives 0, so a skipping composer jumps to the
                // end of the group.
                composer.skipToGroupEnd()
            } else {
                VelneMexRoute(composer, 0)
            }
        }
    ) as Function2<Composer, Int, Unit>
}
