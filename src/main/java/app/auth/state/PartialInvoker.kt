package app.auth.state

// Calls [function] with its first argument fixed to [partialArg].
class PartialInvoker(
    private val function: (Any?, Any?) -> Any?,
    private val partialArg: Any?
) : (Any?) -> Any? {
    /**
     * The fixed argument always goes first and the call-time argument second.
     */
    override fun invoke(secondArg: Any?): Any? = function(partialArg, secondArg)
}
