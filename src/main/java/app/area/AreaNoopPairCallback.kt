/*
 * A two-string callback that ignores both of its arguments.
 */
package app.area

object AreaNoopPairCallback : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // do nothing
    }
}
