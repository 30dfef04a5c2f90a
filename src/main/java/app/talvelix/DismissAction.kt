/*
 * A callable that does nothing when invoked and returns immediately.
 */
package app.talvelix

object DismissAction : () -> Unit {
    override fun invoke() {}
}
