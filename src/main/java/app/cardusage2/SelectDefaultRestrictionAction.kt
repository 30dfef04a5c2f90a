/*
 * Zero-argument action that passes CardUsageAction.Load to the given handler on every invocation.
 */
package app.cardusage2

import app.safetysetting.sydenix.CardUsageAction
import kotlin.jvm.internal.Lambda

class SelectDefaultRestrictionAction(
    private val onSelect: (CardUsageAction) -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = onSelect(CardUsageAction.Load)
}
