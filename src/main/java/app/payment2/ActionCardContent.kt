/*
 * Renders a lazy-list item holding an action card with 24 dp side padding, the card state and two
 * callbacks. Each callback is wrapped in an (Int) -> Unit adapter that ignores its argument, and
 * the adapter is remembered against its callback so recomposition reuses it.
 */
package app.payment2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card.CardState

class ActionCardContent(private val primaryAction: () -> Unit, changed: Int, private val secondaryAction: () -> Unit, private val cardState: CardState, private val changedFlags: Int) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val modifier = Modifier.padding(horizontal = 24.dp)
        val localPadding = 0.0f
        // Keyed on the callback, so a new wrapper is built only when a different lambda is passed
        // in.
        val firstAction = remember(primaryAction) { InvokeFirstAction(primaryAction) }
        val secondAction = remember(secondaryAction) { InvokeSecondAction(secondaryAction) }
        // The padding value is left to its default (mask 16).
        TrackTask.ActionCard(modifier, firstAction, secondAction, cardState, localPadding, changedFlags shl 6 and 7168 or 6, 16)
    }

}
