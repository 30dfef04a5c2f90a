/*
 * Item-content lambda that emits a half-modal header with an open-drawer action, then one more
 * composable call built with AppColors.lightGray at 0.6. The header title is empty when titleResId
 * is 0; otherwise it is resolved from that resource id.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

class ItemContentLambda(
    val itemCount: CommonBottomDrawerItems<Any>,
    val scope: CoroutineScope,
    val handler: c0.k_2
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {


    override fun invoke(itemScope: LazyItemScope, composer: Composer, flags: Int) {
        val dirty = flags
        // Compose only when the inputs changed or skipping is not possible
        if ((dirty and 81 xor 16) != 0 || !composer.skipping) {
            // Each branch opens and closes its own replaceable group under a distinct key, so the
            // composer can tell which branch ran across recompositions.
            val headerTitle = if (itemCount.titleResId == 0) {
                composer.startReplaceableGroup(-1613786051)
                composer.endReplaceableGroup()
                ""
            } else {
                composer.startReplaceableGroup(1610510403)
                val headerTitle = y0.g_2.s(itemCount.titleResId, composer)
                composer.endReplaceableGroup()
                headerTitle
            }
            // A new OpenBottomDrawerAction holding the captured scope and handler is built on
            // every composition that does not skip.
            HalfModalHeader(null, headerTitle, OpenBottomDrawerAction(scope, handler), composer, 0, 1)
            t.n1_2.a(p7.a_2.h(t.k1_2.h(t.k1_2.i(Modifier, 1),
                0.0f,
                1,
            ), u0.q_2.c(AppColors.lightGray, 0.6f, 0.0f, 0.0f, 0.0f, 14), null, 2), composer, 0)
            return
        }
        composer.skipToGroupEnd()
    }
}
