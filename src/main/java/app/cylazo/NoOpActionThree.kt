/*
 * Empty callback, LoginTypeContent's default for onPasscodeSettingsClick.
 */
package app.cylazo

internal val NoOpActionThree: () -> Unit = {}
