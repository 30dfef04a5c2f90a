package app.home

import debit.home.HomeEvent

/** Zero-arg emit of [HomeEvent.Tap] into the home store. */
class EmitActionEvent(private val onAction: (HomeEvent) -> Unit) : () -> Unit {
    /**
     * Every call sends the same Tap event; the menu id is not passed along.
     */
    override fun invoke() = onAction(HomeEvent.Tap)
}
