package brilerex

import androidx.compose.runtime.Composable

object NotificationSingletons {
    /**
     * The account balance notification screen, passed as a composable value.
     */
    val composable: @Composable () -> Unit = { AccountBalanceScreen1() }
}
