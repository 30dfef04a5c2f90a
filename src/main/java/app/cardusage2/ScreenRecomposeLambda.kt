/*
 * Function object of two arguments, a Composer and an Int, that calls
 * SydeNixRegardingScreens.ContentScreen with no arguments each time it runs.
 */
package app.cardusage2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Recomposition callback for [SydeNixRegardingScreens.ContentScreen].
 */
class ScreenRecomposeLambda(private val changed: Int) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        SydeNixRegardingScreens.ContentScreen()
    }
}
