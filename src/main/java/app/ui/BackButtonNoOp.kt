package app.ui

/**
 * No-op click handler used as the default for [BackButton].
 */
internal class BackButtonNoOp : () -> Unit {
    companion object {
        /**
         * A single shared instance gives the default parameter a stable identity across calls.
         */
        val instance = BackButtonNoOp()
    }

    override fun invoke() = Unit
}
