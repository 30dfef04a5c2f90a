/*
 * Wraps UsePointContent in a composable lambda held by a singleton object.
 */
package app.modal.close

import androidx.compose.runtime.Composable

object UsePointComposables {
    val usePointContent = @Composable { UsePointContent() }
}
