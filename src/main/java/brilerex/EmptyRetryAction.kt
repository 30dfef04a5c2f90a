/*
 * Stateless () -> Unit whose invoke body is empty.
 */
package brilerex

internal object EmptyRetryAction : () -> Unit { override fun invoke() {} }
