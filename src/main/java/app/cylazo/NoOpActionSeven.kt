/*
 * Empty callback passed as the error dialog's tap-event action.
 */
package app.cylazo

internal val NoOpActionSeven: () -> Unit = {}
