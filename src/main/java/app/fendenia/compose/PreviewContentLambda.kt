/*
 * Composable function object that renders BillingStatementScreen with no arguments, for previews.
 */
package app.fendenia.compose

import androidx.compose.runtime.Composable

public object PreviewContentLambda :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BillingStatementScreen()
    }
}
