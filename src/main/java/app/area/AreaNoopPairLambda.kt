/*
 * A two-string lambda that ignores both of its arguments.
 */
package app.area

object AreaNoopPairLambda : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // do nothing
    }
}
