/*
 * Stateless singleton usable wherever a () -> Unit is required; it does nothing.
 */
package app.talvelix

object VoidAction : () -> Unit {
    override fun invoke() {}
}
