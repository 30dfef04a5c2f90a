/*
 * Does nothing when invoked; it is the default apply action of ZenroVanChangeScaffold.
 */
package app.preview

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
