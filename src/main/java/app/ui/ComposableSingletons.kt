/*
 * Holds one lazy-list item-content lambda in a singleton property; the lambda either emits its
 * content or skips to the end of its group.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ComposableSingletons {

    var itemContent: Function3<LazyItemScope, Composer, Int, Unit> =
        p7.a_2.k(
            -985537633,
            false
        ) { itemScope: LazyItemScope, composer: Composer, flags: Int ->
            // Compose only when the inputs changed or skipping is not possible
            if ((flags and 81 xor 16) != 0 || !composer.skipping
            ) {
                t.n1_2.a(t.k1_2.i(Modifier, 34), composer, 6)
            } else {
                // Reached only when flags and 81 xor 16 is 0 (e.g. flags 16 gives 16 xor 16 = 0)
                // and the composer allows skipping.
                composer.skipToGroupEnd()
            }
        }

}
