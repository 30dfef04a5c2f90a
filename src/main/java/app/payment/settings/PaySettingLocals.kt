/*
 * A composition local that supplies the settings store factory and defaults to a lambda that
 * throws when invoked.
 */
package app.payment.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object PaySettingLocals {

    val viewModelFactory = compositionLocalOf<@Composable () -> PaySettingFactory> {
        MissingFactoryLambda
    }

}
