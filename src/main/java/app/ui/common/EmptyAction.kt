/*
 * A singleton callback that does nothing when invoked.
 */
package app.ui.common

object EmptyAction : () -> Unit {

    override fun invoke() {
    }
}
