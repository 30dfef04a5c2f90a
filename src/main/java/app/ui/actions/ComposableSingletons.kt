package app.ui.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * One shared lambda object, so every composition reuses it instead of allocating a new one.
 */
object ComposableSingletons {
    @JvmField
    var contentLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-985533616, false, ContentLambda.instance) as (Composer, Int) -> Unit
}
