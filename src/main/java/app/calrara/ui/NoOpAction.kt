/*
 * A no-argument callback that does nothing when invoked.
 */
package app.calrara.ui

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
