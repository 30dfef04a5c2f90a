/*
 * Empty callback passed as the error dialog's load-screen action.
 */
package app.cylazo

internal val NoOpActionFive: () -> Unit = {}
