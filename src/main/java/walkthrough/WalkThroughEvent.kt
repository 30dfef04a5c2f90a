/*
 * Models each user input the walkthrough screen can send as an AuthStoreEvent: singleton objects
 * for plain taps, a data class for page offset changes, and IndexedEvent subclasses whose index
 * selects scrolling.
 */
package walkthrough

import ui.core.AuthStoreEvent

public sealed class WalkThroughEvent : AuthStoreEvent {

    public object BackClicked : WalkThroughEvent()
    public object NextClicked : WalkThroughEvent()
    public sealed class IndexedEvent(
        public val index: Int
    ) : WalkThroughEvent()

    public class ScrollToPage(index: Int) : IndexedEvent(index)
    public class ScrollToPageDelta(index: Int) : IndexedEvent(index)
    public object Retry : WalkThroughEvent()

    public data class OffsetChange(
        val offset: Float
    ) : WalkThroughEvent()

    public object Close : WalkThroughEvent()

    public object Skip : WalkThroughEvent()
}
