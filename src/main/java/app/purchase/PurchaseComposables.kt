/*
 * Exposes one fixed composable lambda that renders TelreTecScreen with no arguments.
 */
package app.purchase

import androidx.compose.runtime.Composable

internal object PurchaseComposables {
    val purchaseScreenContent: @Composable () -> Unit = {
        TelreTecScreen()
    }
}
