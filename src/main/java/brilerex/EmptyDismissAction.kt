/*
 * Singleton callback; invoking it changes nothing and returns immediately.
 */
package brilerex

internal object EmptyDismissAction : () -> Unit { override fun invoke() {} }
