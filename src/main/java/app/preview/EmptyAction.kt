/*
 * No-argument callback that does nothing when invoked.
 */
package app.preview

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
