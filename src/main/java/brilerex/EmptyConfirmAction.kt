/*
 * Stateless no-op callback, usable wherever a () -> Unit is required.
 */
package brilerex

internal object EmptyConfirmAction : () -> Unit { override fun invoke() {} }
