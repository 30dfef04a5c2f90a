/*
 * Shared stateless callback whose invoke does nothing at all.
 */
package brilerex

internal object EmptyCancelAction : () -> Unit { override fun invoke() {} }
