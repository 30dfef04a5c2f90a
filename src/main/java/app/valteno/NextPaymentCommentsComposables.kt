/*
 * Holds the comments body as a stored lambda that renders AccountBalanceScreen, for
 * CommentsScreen.
 */
package app.valteno

import androidx.compose.runtime.Composable

object NextPaymentCommentsComposables {

    val commentsContent: @Composable () -> Unit = {
        NextValteNoScreens.AccountBalanceScreen()
    }
}
