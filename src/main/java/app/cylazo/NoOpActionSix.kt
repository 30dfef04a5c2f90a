/*
 * Empty callback passed as the error dialog's cancel action.
 */
package app.cylazo

internal val NoOpActionSix: () -> Unit = {}
