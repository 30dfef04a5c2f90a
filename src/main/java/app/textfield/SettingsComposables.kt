package app.textfield

import androidx.compose.runtime.Composable

object SettingsComposables {
    /**
     * The card usage notification content change screen, passed as a composable value.
     */
    val settingsLambda: @Composable () -> Unit = { ContentChangeScreen() }
}
