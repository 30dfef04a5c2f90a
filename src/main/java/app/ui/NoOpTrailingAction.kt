/*
 * A shared do-nothing function object, used as RadioButtonWithContent's default onClick.
 */
package app.ui

object NoOpTrailingAction : () -> Unit {
    override fun invoke() {
        /*NoOp*/ }
}
