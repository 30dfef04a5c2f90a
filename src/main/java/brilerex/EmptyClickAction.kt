/*
 * Singleton () -> Unit that ignores every call made to it.
 */
package brilerex

internal object EmptyClickAction : () -> Unit { override fun invoke() {} }
