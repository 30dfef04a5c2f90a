/*
 * Holds the usage history screen as a lambda calling PayCodeDisplayRoute.
 */
package app.pelnerix.usage

import androidx.compose.runtime.Composable

object UsageHistoryComposables {

    val usageHistoryLambda: @Composable () -> Unit = {
        PayCodeDisplayRoute()
    }

}
