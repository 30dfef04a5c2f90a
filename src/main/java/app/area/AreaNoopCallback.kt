/*
 * A one-string callback that ignores its argument, for places that need a handler.
 */
package app.area

object AreaNoopCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        // do nothing
    }
}
