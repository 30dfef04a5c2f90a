package app.fendenia.compose

/** No-op 리스너 객체 */
object NoOpBooleanAction : (Boolean) -> Unit {
    /**
     * Drops the value, so it fits anywhere a Boolean listener is required.
     */
    override fun invoke(ignored: Boolean) {
        // no-op
    }
}
