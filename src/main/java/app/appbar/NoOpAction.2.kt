package app.appbar

/**
 * Single shared instance, so the default parameter stays equal across recompositions.
 */
object NoOpAction : () -> Unit {
    override fun invoke(): Unit {
    }
}
