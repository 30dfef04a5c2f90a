/*
 * A no-op callback; AppErrorDialogAction passes it as the dialog's tap handler.
 */
package brilerex

internal object UnitResultAction : () -> Unit { override fun invoke() {} }
