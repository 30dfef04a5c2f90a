/*
 * Singleton no-op function object: invoking it has no effect whatsoever.
 */
package app.talvelix

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
