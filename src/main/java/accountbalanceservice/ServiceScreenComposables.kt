package accountbalanceservice

import androidx.compose.runtime.Composable

object ServiceScreenComposables {
    /**
     * The account balance service annotation screen, passed as a composable value.
     */
    val composable: @Composable () -> Unit = { ServiceScreen() }
}
