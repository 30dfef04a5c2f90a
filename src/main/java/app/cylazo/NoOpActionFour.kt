/*
 * Empty callback used as LoginTypeContent's default for onCancelClick.
 */
package app.cylazo

internal val NoOpActionFour: () -> Unit = {}
