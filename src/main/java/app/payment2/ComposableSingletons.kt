/*
 * Exposes one shared composable lambda, wrapping ComposableSingletonsLambda under a fixed key and
 * casting it to a plain function type.
 */
package app.payment2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    // Empty composable content
    @Suppress("UNCHECKED_CAST")
    var content: (Composer, Int) -> Unit =
        composableLambdaInstance(-985542050, false, ComposableSingletonsLambda) as (Composer, Int) -> Unit
}
