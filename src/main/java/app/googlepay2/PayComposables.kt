/*
 * Exposes the start-setting route as a composable lambda, built again on each read.
 */
package app.googlepay2

import androidx.compose.runtime.Composable
import startsetting.GooglePayStartSettingRoute

internal object PayComposables {

    val content: @Composable () -> Unit
        get() = { GooglePayStartSettingRoute() }
}
