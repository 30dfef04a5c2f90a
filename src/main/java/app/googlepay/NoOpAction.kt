/*
 * Shared do-nothing callback used as a default click handler.
 */
package app.googlepay

internal val NoOpAction: () -> Unit = {}
