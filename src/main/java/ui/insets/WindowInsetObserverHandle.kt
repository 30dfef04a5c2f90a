/*
 * Disposal handle whose dispose() stops the wrapped ViewWindowInsetObserver.
 */
package ui.insets

import e0.DisposableEffectResult

class WindowInsetObserverHandle(
    private val observer: ViewWindowInsetObserver,
) : DisposableEffectResult {
    override fun dispose() = observer.stop()
}
