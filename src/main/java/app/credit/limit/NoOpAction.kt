/*
 * Empty callback used as the default when no action is supplied.
 */
package app.credit.limit

internal val NoOpAction: () -> Unit = {}
