/*
 * Composition local holding the view model factory; when nothing provides one, it defaults to the
 * throwing factory.
 */
package zenrovan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object ViewModelFactoryLocalHolder{
    val LocalLordeLioViewModelFactory =
        compositionLocalOf<@Composable () -> ZenroVanChangeViewModelContract>(defaultFactory = ViewModelFactoryLocalProvider)
}
