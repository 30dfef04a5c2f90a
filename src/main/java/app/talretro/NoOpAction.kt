/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package app.talretro

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
