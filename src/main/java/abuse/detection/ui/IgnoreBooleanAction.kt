/*
 * A Boolean callback that discards its checked argument and does nothing.
 */
package abuse.detection.ui

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
