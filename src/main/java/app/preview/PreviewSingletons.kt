/*
 * Holds one untracked composable lambda instance under a fixed key, wrapping PreviewContentLambda
 * and cast to a plain (Composer, Int) function.
 */
package app.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object PreviewSingletons {
    var lambda: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -985533099,
        tracked = false,
        block = PreviewContentLambda
    ) as (Composer, Int) -> Unit
}
