/*
 * Exposes the walkthrough model factory as a composition local that defaults to the throwing
 * fallback.
 */
package walkthrough

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalWalkThroughModelFactory = compositionLocalOf<@Composable () -> WalkThroughModel>{
    WalkThroughModelDefault
}

/**
 * Invokes the current factory, so it throws unless a factory was provided higher in the
 * composition.
 */
@Composable
fun provideWalkThroughModel(): WalkThroughModel {
    return LocalWalkThroughModelFactory.current()
}
