/*
 * No-argument callback singleton that ignores every invocation, for optional dismiss hooks.
 */
package pointtop

object EmptyDismissAction : () -> Unit {
    override fun invoke() {}
}
