/*
 * Mutable global composable slot that defaults to NormeVelSettingsScreen; callers may reassign it.
 */
package abuse.detection.ui

import androidx.compose.runtime.Composable

object SettingsComposables {
    var previewLambda: @Composable () -> Unit = { NormeVelSettingsScreen() }
}
