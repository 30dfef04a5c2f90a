/*
 * Stateless singleton () -> Unit whose invoke does nothing, usable wherever a callback is
 * required.
 */
package overuse.alert

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
