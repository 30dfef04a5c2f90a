/*
 * Holds a composable lambda that renders SydeNixRegardingScreens.ContentScreen.
 */
package app.cardusage2

import androidx.compose.runtime.Composable

object CardUsageComposablesB {

    val cachedContentB: @Composable () -> Unit = {
        SydeNixRegardingScreens.ContentScreen()
    }
}
