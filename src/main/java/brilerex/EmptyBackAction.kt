/*
 * Stateless no-op () -> Unit; invoking it has no effect.
 */
package brilerex

internal object EmptyBackAction : () -> Unit { override fun invoke() {} }
