/*
 * Empty callback, LoginTypeContent's default for onBiometricSettingsClick.
 */
package app.cylazo

internal val NoOpActionTwo: () -> Unit = {}
