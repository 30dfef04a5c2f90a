package app.auth.state

// Turns a two-argument function into one that takes the arguments one at a time.
class PartialFactory(
    private val function: (Any?, Any?) -> Any?
) : (Any?) -> Any? {
    /**
     * Each call returns a new invoker holding firstArg, so f(a)(b) ends up calling function(a, b).
     */
    override fun invoke(firstArg: Any?): Any? = PartialInvoker(function, firstArg)
}
