/*
 * Gives the emergency screen its store through composition. Reading it without a provider throws.
 */
package app.emergency

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * The screen's store; it must be provided before the screen reads it.
 */
val LocalEmergencyInfoProcessor = compositionLocalOf<EmergencyInfoProcessor> {
    // The default runs only when no value is provided above the reader, and it throws instead of
    // building a store.
    error("not LocalEmergencyInfoProcessor provided")
}

/**
 * Must be called inside a composition below the provider.
 */
@Composable
fun emergencyInfoProcessor(): EmergencyInfoProcessor = LocalEmergencyInfoProcessor.current
