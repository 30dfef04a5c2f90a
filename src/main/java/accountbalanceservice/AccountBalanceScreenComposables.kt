package accountbalanceservice

import androidx.compose.runtime.Composable

object AccountBalanceScreenComposables {
    /**
     * The account balance service screen, passed as a composable value.
     */
    val composable: @Composable () -> Unit = { AccountBalanceServiceScreen() }
}
