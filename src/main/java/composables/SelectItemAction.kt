/*
 * Builds a handler that forwards a SelectItem action's source event to onSelect.
 */
package composables

import app.credit.home.CreditHomeAction
import app.credit.home.CreditHomeEvent

fun SelectItemAction(
    onSelect: (CreditHomeEvent: CreditHomeEvent) -> Unit,
    item: CreditHomeAction
): () -> Unit {
    return {
        // The cast runs only when the handler is invoked, not when built.
        onSelect((item as CreditHomeAction.SelectItem).sourceEvent)
    }
}
