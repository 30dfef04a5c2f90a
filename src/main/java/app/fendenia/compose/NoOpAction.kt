/*
 * Object that does nothing when invoked and returns Unit.
 */
package app.fendenia.compose

public object NoOpAction :
    () -> Unit {
    override fun invoke() = Unit
}
