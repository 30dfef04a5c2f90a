/*
 * Wraps any () -> Unit and forwards each invoke call to it unchanged.
 */
package brilerex

internal class InvokeDelegateAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() { action(); }
}
