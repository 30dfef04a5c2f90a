/*
 * Holds a composable lambda that shows TermsRoute, taking no arguments.
 */
package app.composables

import androidx.compose.runtime.Composable

object PreviewComposables {

    val content: @Composable () -> Unit = {
        TermsRoute()

    }

}
