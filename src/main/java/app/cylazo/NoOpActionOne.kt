/*
 * Empty callback used as LoginTypeContent's default for onBackClick.
 */
package app.cylazo

internal val NoOpActionOne: () -> Unit = {}
