package app.ui.actions

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ContentLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {
    companion object {
        /**
         * The lambda keeps no state, so a single instance can serve every call.
         */
        @JvmField
        val instance: ContentLambda = ContentLambda()
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when the arguments are unchanged and the composer allows skipping
        if ((changed and 11 xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passing 0 marks nothing as known unchanged, so DescriptionModal decides for itself
            // whether to skip.
            DescriptionModal(composer, 0)
        }
    }
}
