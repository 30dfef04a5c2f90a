package app.fendenia.compose

/**
 * Shared stateless callback that does nothing; one instance serves every caller.
 */
public object NoOpAction2 :
    () -> Unit {
    override fun invoke() = Unit
}
