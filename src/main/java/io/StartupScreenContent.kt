/*
 * Holds the startup screen as a shared composable lambda that callers can pass around as a value.
 */
package io

import androidx.compose.runtime.Composable

class StartupScreenContent {

    companion object {

        /**
         * Composable lambda that renders [StartupScreen].
         */
        val startupScreenLambda: @Composable () -> Unit = { StartupScreen() }

    }
}
