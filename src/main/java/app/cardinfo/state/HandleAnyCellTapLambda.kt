/*
 * Forwards a tapped cell's analytics event to the processor's tracker.
 */
package app.cardinfo.state

internal fun handleAnyCellTapLambda(self: CardInfoStateProcessor, action: CardInfoEvent.AnyCellTapped) {
    self.analytics.track(action.type)
}
