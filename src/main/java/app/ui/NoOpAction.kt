/*
 * A shared do-nothing function object, used as TitledRadioButton's default onClick.
 */
package app.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
        /*NoOp*/ }
}
