/*
 * No-argument function object whose invocation does nothing at all.
 */
package app.campaign2

internal object NoOpVoidLambda : () -> Unit {
    override fun invoke() {
    }
}
