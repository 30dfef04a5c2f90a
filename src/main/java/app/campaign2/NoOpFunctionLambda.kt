/*
 * No-argument function object whose invocation does nothing at all.
 */
package app.campaign2

internal object NoOpFunctionLambda : () -> Unit {
    override fun invoke() {
    }
}
