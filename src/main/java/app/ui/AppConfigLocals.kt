/*
 * Composition local carrying AppConfig; reading it without a provider throws through
 * MissingAppConfig.
 */
package app.ui

import androidx.compose.runtime.compositionLocalOf
import app.model.AppConfig

val LocalAppConfig = compositionLocalOf<AppConfig>(defaultFactory = MissingAppConfig)
